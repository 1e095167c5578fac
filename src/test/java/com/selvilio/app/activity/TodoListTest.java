package com.selvilio.app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvilio.app.R;
import com.selvilio.app.SignedInRig;
import com.selvilio.app.TestTravellerBuddy;
import com.google.gson.JsonObject;
import com.selvilio.app.activity.settings.PageSettingProfilePin;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The get-started checklist of the home's side menu: after the checklist sync it lists the tasks of the
 * account on the server that apply to the user, and a task opens the screen that does it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class TodoListTest {

    @After
    public void tearDown() {
        SignedInRig.end();
    }

    @Test
    public void signedInUserSeesTheTasksForHimAndATaskOpensItsScreen() throws Exception {
        SignedInRig.begin(account -> {
            // done on another device, and one still to do
            JsonObject checklist = new JsonObject();
            checklist.addProperty("set_passport", true);
            checklist.addProperty("share_trip", false);
            account.singles.put("user-checklist", checklist);
        });
        PageTodoList page = SignedInRig.menu(R.id.sideMenu2_btnGetStarted, PageTodoList.class);
        SignedInRig.await("the checklist", () -> page.listTodo.getAdapter() != null);

        // no sign-up task for a signed-in user; the invite task while no free-ad credit is active
        RecyclerView.Adapter rows = page.listTodo.getAdapter();
        List<String> shown = new ArrayList<>();
        RecyclerView.ViewHolder pin = null;
        for (int i = 0; i < rows.getItemCount(); i++) {
            RecyclerView.ViewHolder row = rows.createViewHolder(new FrameLayout(page), 0);
            rows.bindViewHolder(row, i);
            String text = ((TextView) row.itemView.findViewById(R.id.txtTodo)).getText().toString();
            shown.add(text);
            if (text.equals(page.getString(R.string.get_started_task_3))) pin = row;
        }
        List<String> expected = new ArrayList<>();
        expected.add(page.getString(R.string.get_started_task_2));
        expected.add(page.getString(R.string.get_started_task_3));
        expected.add(page.getString(R.string.get_started_task_5));
        expected.add(page.getString(R.string.get_started_task_10));
        expected.add(page.getString(R.string.get_started_task_13));
        assertEquals(expected, shown);

        pin.itemView.findViewById(R.id.txtTodo).performClick();
        assertEquals(PageSettingProfilePin.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
