package com.selvilio.app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvilio.app.R;
import com.selvilio.app.SignedInRig;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.activity.settings.PageSettingProfilePin;
import com.selvilio.app.entity.UserChecklist;
import com.selvilio.app.services.DbService;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.sync.AppPrefs;

/**
 * The get-started checklist of the side menu: after a sync it lists the stored tasks that apply
 * to the user, and a task opens the screen that does it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class TodoListTest {

    @Before
    public void setUp() throws Exception {
        SignedInRig.begin();
    }

    @After
    public void tearDown() {
        SignedInRig.end();
    }

    private static void task(String name) {
        UserChecklist c = new UserChecklist();
        c.setName(name);
        c.setValueBool(false);
        c.setValueInt(0);
        DbService.getSessionInstance().getUserChecklistDao().insert(c);
    }

    @Test
    public void signedInUserSeesTheTasksForHimAndATaskOpensItsScreen() throws Exception {
        AppPrefs.setIsGuest(false);
        task("sign_up");
        task("setup_pin");
        task("invite_friend");

        PageTodoList page = Robolectric.buildActivity(PageTodoList.class,
                new Intent(RuntimeEnvironment.getApplication(), PageTodoList.class)).setup().get();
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
        expected.add(page.getString(R.string.get_started_task_3));
        expected.add(page.getString(R.string.get_started_task_13));
        assertEquals(expected, shown);

        pin.itemView.findViewById(R.id.txtTodo).performClick();
        assertEquals(PageSettingProfilePin.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
