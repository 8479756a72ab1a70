/*
 * A cast member's id, name, role and image, with Lombok accessors and constructors; fromCursor
 * fills one from a database row.
 */
package com.allenix.showtracker2.model;

import android.database.Cursor;

import androidx.annotation.Keep;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Keep
public class Actor {
    private Integer id;
    private String name;
    private String role;
    private String image;

    public static Actor fromCursor(Cursor c) {
        // The id column is read as text and parsed, so a null or non-numeric value throws
        // NumberFormatException.
        return new Actor(
                Integer.parseInt(c.getString(c.getColumnIndex("actor_id"))),
                c.getString(c.getColumnIndex("actor_name")),
                c.getString(c.getColumnIndex("actor_role")),
                c.getString(c.getColumnIndex("actor_image")));
    }
}
