/*
 * Contract for items exposing a boxed id and a display title.
 */
package com.allenix.showtracker2.model.show;

public interface TitledItem {
    Integer getId();
    String getTitle();
}
