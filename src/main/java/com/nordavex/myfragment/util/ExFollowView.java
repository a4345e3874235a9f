/*
 * Draws a ring that the user drags sideways from its resting centre and that docks to one of two
 * views when the finger nears them. A touch inside oriRect starts following, each move shifts the
 * ring by the raw finger delta and runs the dock check, and release reports the outcome and snaps
 * the ring back. The listener hears of touch down, moves, dock changes and release, and the ring
 * is hidden while docked during a drag.
 */
package com.nordavex.myfragment.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.nordavex.myfragment.R;

public class ExFollowView extends View {
    private Paint paint     = new Paint();
    private Point pos       = new Point(0, 0);
    private float radius    = 30;
    private float lineWidth = 10;
    private float lineWidthSel = 1;
    /**
     * Square around the resting centre that accepts the first touch, sized to the ring plus its
     * stroke; with radius 30 and width 10 it is 80 by 80.
     */
    private Rect oriRect    = new Rect(0, 0, (int)((radius+lineWidth)*2f), (int)((radius+lineWidth)*2f));
    /**
     * True from an accepted ACTION_DOWN until ACTION_UP or ACTION_CANCEL; it gates recentring,
     * drawing and the touch result.
     */
    private boolean follow  = false;
    private Point oriPos    = new Point(0, 0);
    /**
     * Raw screen position of the accepted touch, used as the origin for move deltas.
     */
    private Point lastPos   = new Point(0, 0);
    private int[] location  = new int[]{0, 0};
    private View dockingView = null;

    private OnFollowListener followListener = null;
    private View leftView  = null;
    private View rightView = null;

    public ExFollowView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExFollowView);
        {
            radius = a.getDimension(0, 30);
            lineWidth = a.getDimension(1, 10);
            lineWidthSel = a.getDimension(2, 1);
            // The box uses the wider of the two stroke widths so the ring fits inside it in either
            // state.
            if (lineWidth > lineWidthSel) {
                oriRect = new Rect(0, 0, (int)((radius+lineWidth)*2f), (int)((radius+lineWidth)*2f));
            } else {
                oriRect = new Rect(0, 0, (int)((radius+lineWidthSel)*2f), (int)((radius+lineWidthSel)*2f));
            }

            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(lineWidth);
        }
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Recentring is skipped while dragging so a relayout does not pull the ring away from the
        // finger.
        if (follow == false) {
            oriPos.set(getMeasuredWidth() / 2, getMeasuredHeight() / 2);

            oriRect.offsetTo(oriPos.x - oriRect.width() / 2, oriPos.y - oriRect.height() / 2);

            pos.set(oriPos.x, oriPos.y);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (follow == false || dockingView == null) {
            canvas.drawCircle(pos.x, pos.y, radius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean ret = false;

        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            {
                int x = (int)event.getX();
                int y = (int)event.getY();
                // Returning false for a touch outside the box means the view receives no further
                // events from that gesture.
                if (oriRect.contains(x, y) == true) {
                    dockingView = null;
                    if (followListener != null) followListener.onTouchDown();
                    pos.x = x;
                    x = (int)event.getRawX();
                    y = (int)event.getRawY();
                    lastPos.set(x, y);
                    follow = true;
                    paint.setStrokeWidth(lineWidthSel);
                    invalidate();
                } else {
                    return ret;
                }
            }
            break;
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP:
            if (follow == true) {
                if (followListener != null) 
                {
                    if (dockingView != null)
                    {
                        followListener.onTouchUp(true, dockingView.equals(leftView), dockingView);
                    }
                    else
                    {
                        followListener.onTouchUp(false, true, null);
                    }
                }
                // Snaps back to the measured centre after the listener has been told whether, and
                // where, the ring docked.
                oriPos.set(getMeasuredWidth() / 2, getMeasuredHeight() / 2);
                pos.set(oriPos.x, oriPos.y);
                follow = false;
                paint.setStrokeWidth(lineWidth);
                invalidate();
            }
            break;
        case MotionEvent.ACTION_MOVE:
            {
                // onMove is given null here.
                if (followListener != null) followListener.onMove(null);
                int x = (int)event.getRawX();
                int y = (int)event.getRawY();
                dockPrc(x);
                // Only x follows the finger: with oriPos.x at 200, a down at raw x 500 and a move
                // to 560 put the ring centre at 260.
                pos.x = oriPos.x + (x - lastPos.x);
                invalidate();
            }
            break;
        }

        ret = follow;
        return ret;
    }

    /**
     * The do-while(false) acts as a breakable block. A current dock that still holds ends the
     * check; otherwise left then right are tried, and the first in range wins.
     */
    private void dockPrc(int moveX)
    {
        do
        {
            if (dockingView != null)
            {
                if (dockingPrc(dockingView, moveX, dockingView.equals(leftView)) == true)
                {
                    break;
                }
            }

            if (dockPrc(leftView, moveX, true) == true)
            {
                break;
            }
            if (dockPrc(rightView, moveX, false) == true)
            {
                break;
            }
        }while (false);
    }

    private boolean dockPrc(View docking, int moveX, boolean left)
    {
        if (docking != null)
        {
            docking.getLocationOnScreen(location);
            location[0] += docking.getWidth()/2;
            int absDis = 0; 
            // Comparing oriPos.x with the dock's centre x picks the sign, so a finger that passes
            // the centre gives a negative distance, which also counts as in range.
            if (oriPos.x > location[0])
            {
                absDis = moveX - location[0];
            }
            else
            {
                absDis = location[0] - moveX;
            }
            // Example: centre 100, finger 120 and radius 30 give 20, so the view docks.
            if (absDis < radius)
            {
                dockingView = docking;
                if (followListener != null) {
                    followListener.onDock(true, left, docking);
                }
                return true;
            }
        }

        return false;
    }

    private boolean dockingPrc(View docking, int moveX, boolean left)
    {
        if (docking != null)
        {
            docking.getLocationOnScreen(location);
            location[0] += docking.getWidth()/2;
            int absDis = 0; 
            if (oriPos.x > location[0])
            {
                absDis = moveX - location[0];
            }
            else
            {
                absDis = location[0] - moveX;
            }
            // Undocking needs radius plus lineWidth, more than the docking threshold, so the ring
            // does not flicker at the edge. With 30 and 10, a finger at 145 against centre 100
            // gives 45 and undocks.
            if (absDis > radius+lineWidth)
            {
                dockingView = null;
                if (followListener != null) {
                    followListener.onDock(false, left, docking);
                }
                return false;
            }
            return true;
        }

        return true;
    }

    public void setOnFollowListener(OnFollowListener l) {
        followListener = l;
    }

    public void addDockView(View left, View right) {
        leftView  = left;
        rightView = right;
    }

    /**
     * onTouchUp's left flag tells whether the dock is leftView; with no dock it is sent as true
     * along with a null view.
     */
    public interface OnFollowListener {
        void onTouchDown();
        void onTouchUp(boolean docking, boolean left, View dock);
        void onMove(View dock);
        void onDock(boolean docking, boolean left, View dock);
    }
}
