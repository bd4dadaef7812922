// Stand-in for material-intro's IntroActivity: shows the added slides one at a time with back and
// next/done buttons, asks Android for a slide's missing permissions before moving past it, and
// finishes after the last slide.
package com.heinrichreimersoftware.materialintro.app;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.heinrichreimersoftware.materialintro.slide.SimpleSlide;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses add their slides in onCreate after super.onCreate.
 */
public class IntroActivity extends AppCompatActivity {

    private static final int REQUEST_PERMISSIONS = 1;

    private final List<SimpleSlide> slides = new ArrayList<>();
    private int position;
    private boolean fullscreen;
    private boolean buttonBackVisible = true;

    private LinearLayout root;
    private FrameLayout content;
    private LinearLayout buttons;
    private Button back;
    private Button next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (fullscreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // Slides change only through the back and next buttons built here, unlike material-intro,
        // which shows its slides in a ViewPager where the user can also swipe between them.
        content = new FrameLayout(this);
        back = new Button(this);
        back.setText("Back");
        back.setOnClickListener(v -> show(position - 1));
        next = new Button(this);
        next.setOnClickListener(v -> onNext());

        buttons = new LinearLayout(this);
        buttons.setGravity(Gravity.END);
        buttons.addView(back);
        buttons.addView(next);

        root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(buttons);
        setContentView(root);
    }

    /**
     * Must be called before super.onCreate.
     */
    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
    }

    public void setButtonBackVisible(boolean visible) {
        buttonBackVisible = visible;
        show(position);
    }

    public void addSlide(SimpleSlide slide) {
        slides.add(slide);
        show(position);
    }

    private void show(int index) {
        position = index;
        if (slides.isEmpty()) {
            return;
        }
        SimpleSlide slide = slides.get(index);

        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        ImageView image = new ImageView(this);
        image.setImageResource(slide.image);
        page.addView(image);
        int background = ContextCompat.getColor(this, slide.background);
        // Text stays readable: dark on a light background, white on a dark one.
        int textColor = ColorUtils.calculateLuminance(background) > 0.5 ? Color.BLACK : Color.WHITE;
        page.addView(text(slide.title, 24, textColor));
        page.addView(text(slide.description, 16, textColor));

        View view = page;
        if (slide.scrollable) {
            ScrollView scroll = new ScrollView(this);
            scroll.addView(page);
            view = scroll;
        }
        content.removeAllViews();
        content.addView(view);

        root.setBackgroundColor(background);
        buttons.setBackgroundColor(ContextCompat.getColor(this, slide.backgroundDark));
        back.setVisibility(buttonBackVisible && index > 0 ? View.VISIBLE : View.GONE);
        next.setText(index == slides.size() - 1 ? "Done" : "Next");
    }

    private TextView text(int res, float size, int color) {
        TextView view = new TextView(this);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(size);
        view.setTextColor(color);
        if (res != 0) {
            view.setText(res);
        }
        return view;
    }

    private void onNext() {
        List<String> missing = new ArrayList<>();
        for (String permission : slides.get(position).permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            moveOn();
        } else {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), REQUEST_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSIONS) {
            moveOn();
        }
    }

    private void moveOn() {
        if (position == slides.size() - 1) {
            finish();
        } else {
            show(position + 1);
        }
    }
}
