/*
 * Reads and writes java.sql.Timestamp by handing the work to the adapter obtained from
 * jsonContext.m(Date.class), so the JSON form is whatever that adapter produces for
 * java.util.Date. FACTORY matches only the exact raw type Timestamp.
 */
package app.sql;

import com.google.gson.reflect.TypeToken;

import json.tree.s_2;
import json.tree.t_2;

import java.sql.Timestamp;
import java.util.Date;

class SqlTimestampTypeAdapter extends s_2 {

    static final t_2 FACTORY;
    private final s_2 dateAdapter;

    static {
        FACTORY = new t_2() {
            @Override
            public s_2 b(final g7.d_2 jsonContext, final TypeToken typeToken) {
                return (typeToken.getRawType() == Timestamp.class)
                        ? new SqlTimestampTypeAdapter(jsonContext.m(Date.class))
                        : null;
            }
        };
    }

    // Timestamps are read and written through the adapter for java.util.Date
    private SqlTimestampTypeAdapter(final s_2 dateAdapter) {
        this.dateAdapter = dateAdapter;
    }

    @Override
    public void d(final n7.c_2 out, final Object o) {
        this.write(out, (Timestamp) o);
    }

    @Override
    public Timestamp b(final n7.a_2 in) {
        final Date date = (Date) this.dateAdapter.b(in);
        // A null result stays null; otherwise only the milliseconds are copied, so precision below
        // a millisecond is zero.
        return (date != null) ? new Timestamp(date.getTime()) : null;
    }

    public void write(final n7.c_2 out, final Timestamp timestamp) {
        // The Timestamp, or null, is passed on as is, so null handling is left to the date
        // adapter.
        this.dateAdapter.d(out, timestamp);
    }
}
