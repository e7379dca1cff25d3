/*
 * A touch-drawn polygon view: a finger stroke is sampled into a list of screen points, joined by
 * red lines, and closed back to its first point once the finger lifts. Geographic fences go in and
 * out through a linear mapping between a southwest/northeast latitude-longitude box and the
 * display's pixel width and height, so a drawn shape can be turned into coordinates and back. A
 * second, blue point list holds test shapes that are set only from code. The isMoveUp flag is
 * shared by touch handling, drawing and the setters: it makes drawing close each shape and makes
 * the next touch start a fresh stroke.
 */
package tk.galnorix.dev.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import tk.galnorix.dev.bean.FenceBean;

public class CustomView extends View {

    private final String TAG = "CustomView";

    /**
     * 画笔
     */
    private Paint paint;

    /**
     * 存储点集合
     */
    private List<Point> pointList;
    /**
     * 测试点集合
     */
    private List<Point> testPointList;

    /**
     * 上一次点的坐标
     */
    private Point lastPoint;

    /**
     * 屏宽
     */
    private int screenWidth = 1080;

    /**
     * 屏高
     */
    private int screenHeight = 1920;

    /**
     * x偏移量
     */
    private float offsetX = 20;

    /**
     * y偏移量
     */
    private float offsetY = 20;

    /**
     * Minimum pixel distance between kept points; a move closer than this to the last kept point
     * is dropped, while a move 30 px right and 40 px down (50 px away) is kept.
     */
    private final int limit_distance = 30;

    /**
     * True once a shape is finished, by lifting the finger or by setting points from code; onDraw
     * then draws the closing edge, and the next touch event clears pointList before handling
     * itself.
     */
    private boolean isMoveUp = false;

    private OnDrawListener onDrawListener;

    public CustomView(final Context context) {
        super(context);
        pointList = new ArrayList<>();
        testPointList = new ArrayList<>();
        init();
    }

    public CustomView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        pointList = new ArrayList<>();
        testPointList = new ArrayList<>();
        init();
    }

    private void init() {
        setClickable(true);
        // Display size, not view size, is the frame for every point-to-coordinate mapping below.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        paint = new Paint();
        paint.setStrokeWidth(12);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A new gesture after a finished shape discards the old points, so each stroke draws a new
        // fence.
        if (isMoveUp) {
            pointList.clear();
            isMoveUp = false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getX();
                float moveY = event.getY();
                Point movePoint = new Point((int) moveX, (int) moveY);
                // Distance is measured to the last kept point, not to the previous move event, so
                // a slow drag still adds a point every 30 px.
                double distance = calDistance(movePoint, lastPoint);
                if (distance > limit_distance) {
                    lastPoint = movePoint;
                    pointList.add(movePoint);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_DOWN:
                float downX = event.getX();
                float downY = event.getY();
                // ACTION_DOWN sets lastPoint, which the MOVE branch needs for its distance check.
                lastPoint = new Point((int) downX, (int) downY);
                pointList.add(lastPoint);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                isMoveUp = true;
                invalidate();
                break;
            default:
                break;
        }
        // The listener gets the live list, not a copy, on every touch event, including events that
        // added no point.
        if (null != onDrawListener) {
            onDrawListener.onDraw(event.getAction(), pointList);
            if (MotionEvent.ACTION_UP == event.getAction()) {
                isMoveUp = true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int halfWidth = getWidth() / 2;
        int halfHeight = getHeight() / 2;
        Log.e(TAG, "开始绘制，总共点数：" + pointList.size());

        paint.setColor(Color.RED);
        // For n points this draws n-1 segments from point i-1 to point i, and at i == n draws the
        // closing segment back to point 0 only when isMoveUp; 3 points give 0-1, 1-2 and then 2-0,
        // and an empty list draws nothing.
        for (int i = 1; i <= pointList.size(); i++) {
            if (i == pointList.size()) {
                if (isMoveUp) {
                    //绘制为围栏
                    canvas.drawLine(pointList.get(i - 1).x, pointList.get(i -1).y, pointList.get(0).x, pointList.get(0).y, paint);
                }
            } else {
                canvas.drawLine(pointList.get(i - 1).x, pointList.get(i -1).y, pointList.get(i).x, pointList.get(i).y, paint);
            }
        }

        paint.setColor(Color.BLUE);
        for (int i = 1; i <= testPointList.size(); i++) {
            if (i == testPointList.size()) {
                if (isMoveUp) {
                    //测试点
                    canvas.drawLine(testPointList.get(i - 1).x, testPointList.get(i -1).y, testPointList.get(0).x, testPointList.get(0).y, paint);
                }
            } else {
                canvas.drawLine(testPointList.get(i - 1).x, testPointList.get(i -1).y, testPointList.get(i).x, testPointList.get(i).y, paint);
            }
        }

        Log.e(TAG, "绘制完成");
    }


    /**
     * 计算两点之间的距离
     */
    public double calDistance(Point point, Point point2) {
        // Plain Euclidean distance in pixels, so (0,0) to (30,40) gives 50.
        return Math.sqrt(Math.pow((point.x - point2.x), 2) + Math.pow((point.y - point2.y), 2));
    }

    /**
     * 清除画布
     */
    public void clear() {
        try {
            // Resetting isMoveUp means the next touch adds to the now empty list without clearing
            // it again.
            isMoveUp = false;
            if (null != pointList) {
                pointList.clear();
            }
            if (null != testPointList) {
                testPointList.clear();
            }
            invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取Point列表
     */
    public List<Point> getPointList() {
        // Returns the live list, which later touches keep changing.
        return pointList;
    }

    /**
     * 设置Point列表
     */
    public void setPointList(List<Point> pointList) {
        // The view keeps the given list itself, so later touches and clear() change the caller's
        // list; isMoveUp true draws it as a closed shape.
        this.pointList = pointList;
        isMoveUp = true;
        invalidate();
    }

    public static class Point {
        /**
         * Touch input is truncated to whole pixels before being stored, while points set from
         * coordinates keep their fractions.
         */
        public float x;
        public float y;

        public Point(float _x, float _y) {
            this.x = _x;
            this.y = _y;
        }

        @Override
        public String toString() {
            return "Point{" +
                    "x=" + x +
                    ", y=" + y +
                    '}';
        }
    }

    /**
     * 获取经纬度列表
     */
    public List<FenceBean.LatLng> getLatLngList(FenceBean.LatLng southwest, FenceBean.LatLng northeast) {
        List<FenceBean.LatLng> list = new ArrayList<>();
        for (Point point : pointList) {
            double diffLat = northeast.lat - southwest.lat;
            double diffLng = northeast.lng - southwest.lng;

            //上轴高度
            int titlerHeight = getTop();
            offsetX = 10;
            offsetY = 20;
            Logger.e(TAG, "top:" + titlerHeight + "offsetY:" + offsetY + "offsetX:" + offsetX);
            // Screen y grows downward while latitude grows northward, so y is flipped. With a
            // 1080x1920 display, southwest (30, 120) and northeast (31, 121), point (540, 480)
            // gives lat 30 + 1 * 1440 / 1920 = 30.75 and lng 120 + 1 * 540 / 1080 = 120.5.
            double lat = southwest.lat + diffLat * (screenHeight - point.y) / screenHeight;
            double lng = southwest.lng + diffLng * point.x / screenWidth;

            list.add(new FenceBean.LatLng(lat, lng));
        }
        return list;
    }

    /**
     * 设置围栏坐标集合
     */
    public void setPointList(FenceBean.LatLng southwest, FenceBean.LatLng northeast, List<FenceBean.LatLng> latLngList) {
        try {
            pointList.clear();
            for (FenceBean.LatLng latLng : latLngList) {
                // Inverse of getLatLngList: longitude gives x and latitude gives the flipped y, so
                // lat 30.75, lng 120.5 in the box above maps back to (540, 480). If northeast
                // equals southwest on an axis, the double division gives NaN or infinity rather
                // than an exception.
                double latDifference = (latLng.lng - southwest.lng) / (northeast.lng - southwest.lng);
                float x = (float) (latDifference * screenWidth);

                double lngDifference = (latLng.lat - southwest.lat) / (northeast.lat - southwest.lat);
                float y = (float) ((1 - lngDifference) * screenHeight);

                pointList.add(new Point(x, y));
            }
            isMoveUp = true;
            invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置测试点坐标集合
     */
    public void setTestPointList(FenceBean.LatLng southwest, FenceBean.LatLng northeast, List<FenceBean.LatLng> latLngList) {
        try {
            testPointList.clear();
            for (FenceBean.LatLng latLng : latLngList) {
                // Same mapping as setPointList, but the result fills the blue test list and leaves
                // the fence points untouched.
                double latDifference = (latLng.lng - southwest.lng) / (northeast.lng - southwest.lng);
                float x = (float) (latDifference * screenWidth);

                double lngDifference = (latLng.lat - southwest.lat) / (northeast.lat - southwest.lat);
                float y = (float) ((1 - lngDifference) * screenHeight);

                testPointList.add(new Point(x, y));
            }
            isMoveUp = true;
            invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置测试点坐标集合（按屏幕比例）
     */
    public void setTestPointList(List<Point> pointList) {
        testPointList.clear();
        for (Point point : pointList) {
            // Input coordinates are fractions of the display, so (0.5, 0.25) on 1080x1920 becomes
            // (540, 480); unlike the other setters this leaves isMoveUp unchanged, so the closing
            // edge appears only if a shape was already finished.
            testPointList.add(new Point(point.x * screenWidth, point.y * screenHeight));
        }
        invalidate();
    }

    public void setOnDrawListener(OnDrawListener onDrawListener) {
        this.onDrawListener = onDrawListener;
    }

    /**
     * 绘图回调
     */
    public interface OnDrawListener {
        /**
         * Called from onTouchEvent with the raw MotionEvent action and the current fence point
         * list.
         */
        void onDraw(int action, List<Point> pointList);
    }

}
