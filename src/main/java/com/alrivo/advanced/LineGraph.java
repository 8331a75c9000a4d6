/*
 * Plots a rolling series of values as red dots joined by grey lines inside a dark grey frame.
 * setup sizes the value buffer to one slot per PX_PER_POINT pixels of the visible window width,
 * and refills it from a static cache when one exists. addPoint appends a value, dropping the
 * oldest once the buffer is full, and invalidates the view to redraw it. savePoints copies the
 * buffer into that cache, which every instance shares, and clearData discards it, so savePoints
 * must run before a replacement view is constructed for the data to carry over.
 */
package com.alrivo.advanced;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class LineGraph extends View {

	private static final int POINT_COUNT = 20;
	/**
	 * Horizontal pixels per buffer slot; a 1080 px wide window gives 1080 / 20 = 54 slots.
	 */
	private static final int PX_PER_POINT = 20;

	private double[] points;
	/**
	 * Index of the newest value in points, not a count; it is kept at most points.length - 1.
	 */
	private int lastPoint = 0;
	private Paint textPaint;

	/* Used to save the point data between transitions */
	private static double[] pointCache;
	/**
	 * Static, so one saved series is shared by every LineGraph; pointCountCache holds the saved
	 * lastPoint.
	 */
	private static int pointCountCache;

	public LineGraph(Context context) {
		super(context);
		setup();
	}

	public LineGraph(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setup();
	}

	public LineGraph(Context context, AttributeSet attrs) {
		super(context, attrs);
		setup();
	}

	@Override
	protected void onFinishInflate() {
	}

	/**
	 * Ignores the parent's specs and takes the full visible window width and half its height.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		Rect r = new Rect(0, 0, 0, 0);
		this.getWindowVisibleDisplayFrame(r);
		this.setMeasuredDimension(r.width(), (int) Math.floor(r.height() * 0.5));
	}

	public void savePoints() {
		LineGraph.pointCache = arrayClone(points, maxPointCount());
		LineGraph.pointCountCache = Math.min(points.length - 1, lastPoint);
	}

	public void clearData() {
		LineGraph.pointCache = null;
		lastPoint = 0;
		setup();
	}

	private int maxPointCount() {
		Rect rect = new Rect(0, 0, 0, 0);
		this.getWindowVisibleDisplayFrame(rect);
		return rect.width() / PX_PER_POINT;
	}

	private double[] arrayClone(double[] array, int size) {
		double[] ret = new double[size];
		for (int i = 0; (i < array.length) && (i < size); i++) {
			ret[i] = array[i];
		}
		return ret;
	}

	private void setup() {
		points = new double[maxPointCount()];
		if (pointCache != null) {
			points = arrayClone(pointCache, maxPointCount());
			lastPoint = Math.min(points.length - 1, pointCountCache);
		}
		textPaint = new Paint();
		textPaint.setTextSize(24);
	}

	/**
	 * Adds a point to the display list, overwriting old points if there is no
	 * room
	 * 
	 * @param newPoint
	 *            new point to be added
	 */
	public void addPoint(double newPoint) {
		lastPoint++;
		// When the buffer is full, step back and shift every value one slot left, dropping
		// points[0], so the new value lands in the last slot.
		if (lastPoint > points.length - 1) {
			lastPoint--;
			int i = 0;
			while (i < lastPoint) {
				points[i] = points[i + 1];
				i++;
			}
		}
		points[lastPoint] = newPoint;
		super.invalidate();
	}

	/**
	 * OnDraw override
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		// Setup Colors
		Paint greyPaint = new Paint();
		greyPaint.setColor(Color.DKGRAY);
		greyPaint.setStyle(Paint.Style.STROKE);
		greyPaint.setStrokeWidth(5);
		Paint redPaint = new Paint();
		redPaint.setColor(Color.RED);
		Paint whitePaint = new Paint();
		whitePaint.setColor(Color.GRAY);

		// Draw bounding box
		Rect border = new Rect(0, 0, getWidth(), getHeight());
		canvas.drawRect(border, greyPaint);

		// Setup drawing ranges
		int xScale = (border.width() - 40) / (lastPoint + 1);
		// Each value unit is height / 100 pixels, truncated, so in a 960 px tall view a value of
		// 50 is drawn 450 px above the bottom edge.
		int y_low = border.height() / 100;
		Point oldPoint = null;

		// Draw data points
		for (int i = 0; i <= lastPoint; i++) {
			int x = (i * xScale);
			int y = (int) (border.bottom - (y_low * points[i]));
			canvas.drawCircle(x, y, 8, redPaint);
			if (oldPoint != null) {
				canvas.drawLine(oldPoint.x, oldPoint.y, x, y, whitePaint);
			}

			oldPoint = new Point(x, y);
		}
	}
}
