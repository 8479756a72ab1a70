package widgetschedule;

/**
 * What a schedule widget lists: both tabs, or only recent or only upcoming episodes. Labels are
 * fixed English text, shown in the configuration dropdown and on the single-tab bar.
 */
public enum WidgetDisplayMode {
    DUAL("Recent and upcoming"),
    RECENT("Recent"),
    UPCOMING("Upcoming");

    private final String label;

    WidgetDisplayMode(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
