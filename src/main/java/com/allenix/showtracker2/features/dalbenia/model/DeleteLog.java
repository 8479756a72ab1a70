/*
 * Gson-serializable deletion record holding a type, show id and watchlist, with static helpers
 * that turn a whole list into one JSON string and back.
 */
package com.allenix.showtracker2.features.dalbenia.model;

import androidx.annotation.Keep;

import com.google.gson.reflect.TypeToken;
import com.allenix.showtracker2.features.watchlist.Watchlist;

import com.google.gson.Gson;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Keep
@Data
@NoArgsConstructor
@AllArgsConstructor
public class DeleteLog {

    private LogType type;

    private int showId;

    private Watchlist watchlist;

    public static String toJsonList(List<DeleteLog> watchlist) {
        Gson serializer = new Gson();
        return serializer.toJson(watchlist);
    }

    public static List<DeleteLog> fromJsonList(String json) {
        Gson serializer = new Gson();
        // The TypeToken keeps the element type, so entries come back as DeleteLog objects instead
        // of generic maps.
        return (List<DeleteLog>) serializer.fromJson(json, new TypeToken<List<DeleteLog>>() {}.getType());
    }
}
