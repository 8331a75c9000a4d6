/*
 * Checked exception with an optional message and no state of its own.
 */
package com.alrivo.advanced;

public class UnitConvertException extends Exception {
    public UnitConvertException(){
	}
	public UnitConvertException(String message){
		super(message);
	}

	private static final long serialVersionUID = 5483241558180418326L;
}
