/*
 * A header row for the server list, with its title and a flag marking an add-server placeholder.
 */
package com.alrivo.ui.remote;

public class ServerListHeaderItem implements ServerListItem {
    public String title;
    public boolean isAddPlaceholder;

    public ServerListHeaderItem(String title, boolean isAddPlaceholder) {
        this.title = title;
        this.isAddPlaceholder =
        isAddPlaceholder;
    }
}
