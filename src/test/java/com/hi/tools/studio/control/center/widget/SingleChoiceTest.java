/*
 * Checks SingleChoice backed by an ItemListAdapter of the values -1, 3 and 5. A clicked row must
 * report its position, value and isAdd flag to the listener and become the only selected row; a
 * data change must rebuild the rows; and after swapping in a shorter adapter, selection works
 * within the new range.
 */
package com.hi.tools.studio.control.center.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SingleChoiceTest {

    private final Context context = RuntimeEnvironment.getApplication();

    class Values extends ItemListAdapter {
        /**
         * List.of is immutable, so it is copied into an ArrayList that the cases can add to and
         * remove from.
         */
        final List<Integer> values = new ArrayList<>(List.of(-1, 3, 5));

        @Override public int getCount() { return values.size(); }

        @Override public Object getItem(int position) { return values.get(position); }

        @Override public View createView(int position, ViewGroup parent) {
            TextView view = new TextView(context);
            view.setText(String.valueOf(values.get(position)));
            return view;
        }
    }

    @Test
    public void aClickedRowIsChosenAndReportsItsValue() {
        SingleChoice choice = new SingleChoice(context, null);
        choice.setAdapter(new Values());
        List<String> reports = new ArrayList<>();
        // Each report is formatted as "position=value,isAdd" so one string comparison checks all
        // three arguments.
        choice.setOnSelectListener((position, value, isAdd) -> reports.add(position + "=" + value + "," + isAdd));

        choice.getItemView(2).performClick();

        // Clicking row 2 reports its value 5 with isAdd false.
        assertEquals(List.of("2=5,false"), reports);
        assertEquals(5, choice.getSelectedItem());
        assertEquals(2, choice.getCurrentIndex());
        // Only the clicked row's view is selected; row 0 is not.
        assertTrue(choice.getItemView(2).isSelected());
        assertFalse(choice.getItemView(0).isSelected());
    }

    @Test
    public void aDataChangeRebuildsTheRows() {
        SingleChoice choice = new SingleChoice(context, null);
        Values values = new Values();
        choice.setAdapter(values);
        // Appending 7 makes four values, which only show up after the notify.
        values.values.add(7);
        values.notifyDataSetChanged();

        assertEquals(4, choice.getItemCount());
        // Index 3 exists only in the rebuilt rows.
        choice.setSelectedIndex(3);
        assertEquals(7, choice.getSelectedItem());
    }

    @Test
    public void aShorterAdapterTakesANewSelection() {
        SingleChoice choice = new SingleChoice(context, null);
        choice.setAdapter(new Values());
        choice.setSelectedIndex(2);
        Values fewer = new Values();
        // remove(2) with an int removes by index, dropping 5 and leaving -1 and 3.
        fewer.values.remove(2);
        choice.setAdapter(fewer);

        // Index 2, selected on the old adapter, is out of range now, so index 1 is chosen and must
        // give 3.
        choice.setSelectedIndex(1);
        assertTrue(choice.getItemView(1).isSelected());
        assertEquals(3, choice.getSelectedItem());
    }
}
