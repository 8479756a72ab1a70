package app.timeline;

public class IntAxisFormatter extends y1.e_2 {

    @Override
    public String d(float value) {
        // Rounds half up: 2.5 gives "3" and -2.5 gives "-2".
        return String.valueOf(Math.round(value));
    }
}
