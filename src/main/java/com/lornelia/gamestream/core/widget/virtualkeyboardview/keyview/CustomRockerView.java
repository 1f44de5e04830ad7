/*
 * Draws a joystick and turns touches into knob offsets and directions. On down and move, the
 * finger's offset from the centre is clamped to two thirds of the radius and sent as coordinates.
 * It is then reduced to one of eight 45° sectors, or the centre, and sent together with the
 * previous direction. On up or cancel, the knob returns to rest, the last direction is reported as
 * finished and the coordinate listener is told. From setOnShakeListener only the
 * ShakerDirectionMode is kept, and it is passed back with every call; rockerType is only stored
 * and read back.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.keyview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * On-screen joystick: a base and a knob that follows the finger. It reports the knob's offset from
 * the centre (CoordinateListener, the mouse rocker, type 100) or its direction in eight sectors
 * (DirectionListener, the WASD rocker 101 and the arrow rocker 102), on every move.
 */
public class CustomRockerView extends View {

    /** When directions are reported: on every move. */
    public enum CallBackMode {CALL_BACK_MODE_MOVE}

    /** How many directions are told apart: eight. */
    public enum DirectionMode {DIRECTION_8}

    /** Which keys a direction stands for: W/A/S/D or the arrows. */
    public enum ShakerDirectionMode {SHAKER_DIRECTION_KEY_MODE, SHAKER_DIRECTION_ARROW_MODE}

    public enum Direction {
        DIRECTION_UP, DIRECTION_DOWN, DIRECTION_LEFT, DIRECTION_RIGHT,
        DIRECTION_UP_LEFT, DIRECTION_UP_RIGHT, DIRECTION_DOWN_LEFT, DIRECTION_DOWN_RIGHT, DIRECTION_CENTER
    }

    public interface CoordinateListener {
        void coordinate(float x, float y);

        void onCoordinateFinish();
    }

    public interface DirectionListener {
        void direction(Direction now, Direction old, ShakerDirectionMode mode);

        void onShakerFinish(Direction last, ShakerDirectionMode mode);
    }

    /** Counter-clockwise from right, 45 degrees each. */
    private static final Direction[] SECTORS = {Direction.DIRECTION_RIGHT, Direction.DIRECTION_UP_RIGHT,
            Direction.DIRECTION_UP, Direction.DIRECTION_UP_LEFT, Direction.DIRECTION_LEFT,
            Direction.DIRECTION_DOWN_LEFT, Direction.DIRECTION_DOWN, Direction.DIRECTION_DOWN_RIGHT};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int rockerType;
    private ShakerDirectionMode shakerMode;
    private DirectionListener directionListener;
    private CoordinateListener coordinateListener;
    /**
     * The direction reported last. It is passed as old on the next move and reset to centre after
     * the finger lifts.
     */
    private Direction direction = Direction.DIRECTION_CENTER;
    /**
     * Knob offset from the view centre in px, already clamped; 0, 0 at rest.
     */
    private float knobX, knobY;

    public CustomRockerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getRockerType() {
        return rockerType;
    }

    public void setRockerType(int rockerType) {
        this.rockerType = rockerType;
    }

    public void setOnShakeListener(CallBackMode callBackMode, DirectionMode directionMode, ShakerDirectionMode mode, DirectionListener listener) {
        shakerMode = mode;
        directionListener = listener;
    }

    public void setOnCoordinateListener(CoordinateListener listener) {
        coordinateListener = listener;
    }

    private float radius() {
        // Half the shorter side, so a view that is not square still gets a round base that fits.
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = radius();
        paint.setColor(0x66FFFFFF);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
        paint.setColor(0xCCFFC107);
        // The knob is a third of the base radius.
        canvas.drawCircle(getWidth() / 2f + knobX, getHeight() / 2f + knobY, r / 3, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            float dx = event.getX() - getWidth() / 2f, dy = event.getY() - getHeight() / 2f;
            // The knob may move up to two thirds of the radius. For example, radius 150 gives a
            // max of 100, and a finger at dx 120, dy 160 (len 200) gives k 0.5 and a knob at 60,
            // 80.
            float len = (float) Math.hypot(dx, dy), max = radius() * 2 / 3;
            float k = len > max ? max / len : 1;
            knobX = dx * k;
            knobY = dy * k;
            if (coordinateListener != null) {
                coordinateListener.coordinate(knobX, knobY);
            }
            if (directionListener != null) {
                // Within a quarter radius of the centre counts as centre, measured on the raw
                // distance, not the clamped one. Otherwise the angle is taken with y flipped,
                // shifted by 360 to avoid negatives and rounded to the nearest 45°. For example,
                // dx 0, dy -100 gives 90°, then 450 / 45 = 10, and 10 % 8 = 2, which is
                // DIRECTION_UP; dx -100, dy 100 gives -135° and 225 / 45 = 5, which is
                // DIRECTION_DOWN_LEFT.
                Direction now = len < radius() / 4 ? Direction.DIRECTION_CENTER
                        : SECTORS[(int) Math.round((Math.toDegrees(Math.atan2(-dy, dx)) + 360) / 45) % 8];
                // Sent on every move even when the direction is unchanged, so listeners compare
                // now with old themselves.
                directionListener.direction(now, direction, shakerMode);
                direction = now;
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            knobX = knobY = 0;
            if (directionListener != null) {
                // Reports the direction held just before the lift. If the finger ended in the
                // centre zone, this is DIRECTION_CENTER.
                directionListener.onShakerFinish(direction, shakerMode);
            }
            direction = Direction.DIRECTION_CENTER;
            if (coordinateListener != null) {
                coordinateListener.onCoordinateFinish();
            }
        }
        // Redraws after every event, unhandled ones included, so the knob follows the finger and
        // snaps back on release.
        invalidate();
        // Always consumes, so once a gesture starts here it stays with this view; in edit mode the
        // holder intercepts first and this is never reached.
        return true;
    }
}
