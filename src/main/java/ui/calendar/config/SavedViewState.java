/*
 * Saves a view's column count, row count and selected index alongside the parent state so they
 * survive a parcel round trip; CREATOR rebuilds the object from a parcel.
 */
package ui.calendar.config;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class SavedViewState extends View.BaseSavedState  {

    private int columns;
    private int rows;
    private int selectedIndex;

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public int getColumns() {
        return columns;
    }

    public int getRows() {
        return rows;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public SavedViewState(Parcelable superState) {
        super(superState);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // These are written after the parent state in the order columns, rows, selectedIndex. The
        // Parcel constructor must read them in this same order, or the values shift into the wrong
        // fields.
        out.writeInt(columns);
        out.writeInt(rows);
        out.writeInt(selectedIndex);
    }

    private SavedViewState(Parcel in) {
        super(in);
        this.columns = in.readInt();
        this.rows = in.readInt();
        this.selectedIndex = in.readInt();
    }



    /**
     * Parcelable needs this static field; it turns a parcel back into a SavedViewState through the
     * private constructor.
     */
    public static final Creator<SavedViewState> CREATOR = new Creator<SavedViewState>() {
        @Override
        public SavedViewState createFromParcel(Parcel in) {
            return new SavedViewState(in);
        }

        @Override
        public SavedViewState[] newArray(int size) {
            return new SavedViewState[size];
        }
    };
}
