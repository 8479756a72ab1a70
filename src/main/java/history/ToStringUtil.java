/*
 * Formats values as Name[p=v, ...], pairing each ;-separated name in props with the value at the
 * same index.
 */
package history;

public abstract class ToStringUtil {
    public static String toStringOf(Object[] values, Class cls, String props) {
        String[] names;
        // An empty props gives no names and output like Name[]; values needs at least as many
        // entries as there are names, or ArrayIndexOutOfBoundsException is thrown.
        if (props.length() == 0) {
            names = new String[0];
        } else {
            names = props.split(";");
        }
        StringBuilder sb = new StringBuilder();
        sb.append(cls.getSimpleName());
        sb.append("[");
        int i = 0;
        while (i < names.length) {
            sb.append(names[i]);
            sb.append("=");
            sb.append(values[i]);
            if (i != names.length - 1) {
                sb.append(", ");
            }
            i++;
        }
        return sb.append("]").toString();
    }
}
