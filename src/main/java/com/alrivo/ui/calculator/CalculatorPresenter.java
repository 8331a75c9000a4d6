/*
 * Declares a class with no members and no behaviour of its own.
 */
package com.alrivo.ui.calculator;

public class CalculatorPresenter {
}
