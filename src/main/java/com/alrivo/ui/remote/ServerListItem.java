/*
 * Marker type with no members, implemented by the server list's rows.
 */
package com.alrivo.ui.remote;

public interface ServerListItem {
}
