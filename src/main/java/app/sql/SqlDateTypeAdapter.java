/*
 * Converts java.sql.Date values to and from JSON strings in the pattern "MMM d, yyyy". When the
 * reader reports a NULL token, reading consumes it and returns null, and writing a null date takes
 * the out.N() path instead of formatting. FACTORY makes a new adapter only when the requested raw
 * type is exactly java.sql.Date, so subclasses are not matched. Each adapter owns its own
 * formatter.
 */
package app.sql;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import json.tree.s_2;
import json.tree.t_2;

import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

final class SqlDateTypeAdapter extends s_2 {

    static final t_2 FACTORY;
    private final DateFormat format;

    static {
        FACTORY = new t_2() {
            @Override
            public s_2 b(final g7.d_2 jsonContext, final TypeToken typeToken) {
                return (typeToken.getRawType() == Date.class) ? new SqlDateTypeAdapter() : null;
            }
        };
    }

    private SqlDateTypeAdapter() {
        // SimpleDateFormat built from a pattern alone uses the default locale and time zone, so
        // month names and the day boundary follow them.
        this.format = new SimpleDateFormat("MMM d, yyyy");
    }

    @Override
    public void d(final n7.c_2 jsonWriter, final Object o) {
        this.write(jsonWriter, (Date)o);
    }

    @Override
    public Date b(final n7.a_2 in) {
        if (in.J0() == n7.b_2.NULL) {
            in.i0();
            return null;
        }
        final String s = in.x0();
        try {
            final java.util.Date parse;
            // DateFormat is not thread-safe
            synchronized (this) {
                parse = this.format.parse(s);
            }
            // Only the millisecond value of the parsed java.util.Date is carried into the SQL
            // date.
            return new Date(parse.getTime());
        }
        catch (ParseException ex) {
            // The exception message holds the text that failed and the value of in.y(), with the
            // ParseException kept as its cause.
            throw new JsonSyntaxException("Failed parsing '" + s + "' as SQL Date; at path " + in.y(), ex);
        }
    }

    public void write(final n7.c_2 out, final Date date) {
        if (date == null) {
            out.N();
            return;
        }
        final String s;
        synchronized (this) {
            s = this.format.format(date);
        }
        out.N0(s);
    }
}
