/*
 * Converts java.sql.Time values to and from JSON strings in the pattern "hh:mm:ss a", mapping a
 * NULL token to a null Time when reading and a null Time to out.N() when writing. FACTORY returns
 * an adapter only for the exact raw type java.sql.Time and null for anything else. Parsing and
 * formatting both lock on the adapter because they share one formatter.
 */
package app.sql;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import json.tree.s_2;
import json.tree.t_2;

import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

final class SqlTimeTypeAdapter extends s_2 {

    static final t_2 FACTORY;
    private final DateFormat format;

    static {
        FACTORY = new t_2() {
            @Override
            public s_2 b(final g7.d_2 jsonContext, final TypeToken typeToken) {
                return (typeToken.getRawType() == Time.class) ? new SqlTimeTypeAdapter() : null;
            }
        };
    }

    private SqlTimeTypeAdapter() {
        // The pattern has no date fields and uses a 12-hour clock, so "hh" runs from 01 to 12 and
        // the AM/PM marker decides the half of the day.
        this.format = new SimpleDateFormat("hh:mm:ss a");
    }

    @Override
    public void d(final n7.c_2 jsonWriter, final Object o) {
        this.write(jsonWriter, (Time)o);
    }

    @Override
    public Time b(final n7.a_2 in) {
        if (in.J0() == n7.b_2.NULL) {
            in.i0();
            return null;
        }
        final String s = in.x0();
        try {
            // DateFormat is not thread-safe
            synchronized (this) {
                // The return sits inside the lock, so parsing and building the Time both happen
                // while it is held.
                return new Time(this.format.parse(s).getTime());
            }
        }
        catch (ParseException ex) {
            // Rethrown with the unparsed text and the value of in.y() in the message, keeping the
            // ParseException as its cause.
            throw new JsonSyntaxException("Failed parsing '" + s + "' as SQL Time; at path " + in.y(), ex);
        }
    }

    public void write(final n7.c_2 out, final Time time) {
        if (time == null) {
            out.N();
        }
        else {
            final String s;
            synchronized (this) {
                s = this.format.format(time);
            }
            out.N0(s);
        }
    }
}
