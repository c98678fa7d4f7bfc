package id.ralvovia.android.ui.attendance;

import static id.ralvovia.android.AppHost.idleUntil;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import id.ralvovia.android.AppHost;
import id.ralvovia.android.R;
import id.ralvovia.android.databinding.ActivityAttendanceBinding;

import java.io.FileOutputStream;
import java.time.LocalDate;
import java.time.ZoneId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stub.backend.StubBackend;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class ShotTmp22 {
    static void shot(Activity a, String name) throws Exception {
        View v = a.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bmp));
        try (FileOutputStream out = new FileOutputStream("/tmp/shots/22/" + name + ".png")) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void admin() throws Exception {
        AppHost.reset();
        String today = LocalDate.now(ZoneId.of("Asia/Jakarta")).toString();
        StubBackend.seedAttendance(StubBackend.STAFF_EMPLOYEE_ID, today, "07:50", "17:05");
        AppHost.signIn(StubBackend.ADMIN_USERNAME, StubBackend.ADMIN_PASSWORD);
        AttendanceActivity a = AppHost.open(AttendanceActivity.class, null);
        ActivityAttendanceBinding b = AppHost.binding(a);
        idleUntil(() -> b.lvAttendanceTable.getChildCount() == 2);
        AppHost.settle();
        shot(a, "admin_table");
        b.hsvTableContainer.scrollTo(2000, 0);
        AppHost.settle();
        shot(a, "admin_table_scrolled");
        b.lvAttendanceTable.getChildAt(0).performClick();
        android.app.Dialog d = AppHost.latestDialog();
        shotDialog(d, "admin_detail");
        d.findViewById(R.id.btnDetailEdit).performClick();
        shotDialog(AppHost.latestDialog(), "admin_edit");
        AppHost.latestDialog().dismiss();
        b.lvAttendanceTable.getChildAt(1).performClick();
        shotDialog(AppHost.latestDialog(), "admin_detail_placeholder");
    }

    @Test
    public void staff() throws Exception {
        AppHost.reset();
        AppHost.signIn(StubBackend.STAFF_USERNAME, StubBackend.STAFF_PASSWORD);
        AttendanceActivity a = AppHost.open(AttendanceActivity.class, null);
        ActivityAttendanceBinding b = AppHost.binding(a);
        idleUntil(() -> b.btnClockIn.isEnabled());
        b.btnClockIn.performClick();
        android.app.Dialog d = AppHost.latestDialog();
        ((android.widget.EditText) d.findViewById(R.id.etNotes)).setText("Proyek gardu induk");
        shotDialog(d, "staff_clockin_dialog");
        d.findViewById(R.id.btnConfirmClockIn).performClick();
        idleUntil(() -> !"-".equals(b.tvTodayClockIn.getText().toString()));
        AppHost.settle();
        shot(a, "staff_today");
        b.btnTabHistory.performClick();
        AppHost.settle();
        shot(a, "staff_history");
    }

    static void shotDialog(android.app.Dialog d, String name) throws Exception {
        AppHost.settle();
        View v = d.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bmp));
        try (FileOutputStream out = new FileOutputStream("/tmp/shots/22/" + name + ".png")) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
