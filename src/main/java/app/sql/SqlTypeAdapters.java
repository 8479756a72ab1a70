/*
 * Probes once, when the class loads, whether java.sql.Date can be loaded, and publishes the answer
 * in SQL_TYPES_SUPPORTED. When it can, the fields hold two j7.d_2.b_2 instances that build
 * java.sql.Date or Timestamp from a java.util.Date by copying its milliseconds, plus the three SQL
 * adapter factories; otherwise all five fields are null, so callers must check the flag before
 * using them.
 */
package app.sql;

import json.tree.t_2;

import java.sql.Date;
import java.sql.Timestamp;

public abstract class SqlTypeAdapters {

    public static final boolean SQL_TYPES_SUPPORTED;
    public static j7.d_2.b_2 sqlDateBuilder;
    public static j7.d_2.b_2 sqlTimestampBuilder;
    public static t_2 sqlDateTypeFactory;
    public static t_2 sqlTimeTypeFactory;
    public static t_2 sqlTimestampTypeFactory;

    static {
        boolean supported = false;
        try {
            // Class.forName throws ClassNotFoundException when the class is absent, which leaves
            // supported false.
            Class.forName("java.sql.Date");
            supported = true;
        } catch (ClassNotFoundException e) {
            // java.sql is not available on this platform
        }
        SQL_TYPES_SUPPORTED = supported;
        if (supported) {
            sqlDateBuilder = new j7.d_2.b_2(Date.class) {
                @Override
                protected Date d(final java.util.Date date) {
                    return new Date(date.getTime());
                }
            };
            sqlTimestampBuilder = new j7.d_2.b_2(Timestamp.class) {
                @Override
                protected Timestamp d(final java.util.Date date) {
                    return new Timestamp(date.getTime());
                }
            };
            sqlDateTypeFactory = SqlDateTypeAdapter.FACTORY;
            sqlTimeTypeFactory = SqlTimeTypeAdapter.FACTORY;
            sqlTimestampTypeFactory = SqlTimestampTypeAdapter.FACTORY;
        } else {
            sqlDateBuilder = null;
            sqlTimestampBuilder = null;
            sqlDateTypeFactory = null;
            sqlTimeTypeFactory = null;
            sqlTimestampTypeFactory = null;
        }
    }

}
