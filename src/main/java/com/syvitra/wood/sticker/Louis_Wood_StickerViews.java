/*
 * Draws one bitmap through a transform matrix across the editor area and edits that transform by
 * touch. corners() centres the picture the first time the view has a width and maps the bitmap
 * corners through the matrix. Drawing, the icon hit tests and the scale centre all use these
 * mapped points, so the controls follow any transform. The down chooses the gesture mode, and each
 * later move rebuilds the matrix from the copy saved at the down. The operation listener must be
 * set before touches reach the icons or the picture.
 */
package com.syvitra.wood.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.garvarel.firetextdualphotoframes.R;

/**
 * A picture laid over the whole editor area. It takes only touches on its picture and, in edit
 * mode, on the controls at its corners: delete (top left), top (top right), scale and rotate
 * (bottom right) and opacity (bottom left). Other touches pass to the views below.
 */
public class Louis_Wood_StickerViews extends View {

	public interface OperationListener {
		void onDeleteClick();

		void onEdit(Louis_Wood_StickerViews stickerView);

		void onTop(Louis_Wood_StickerViews stickerView);

		void onopacity(Louis_Wood_StickerViews stickerView);
	}

	private static final int NONE = 0, MOVE = 1, SCALE_ROTATE = 2;
	/**
	 * Each opacity tap lowers alpha by 51, through 204, 153, 102 and 51; the tap after 51 wraps
	 * back to 255.
	 */
	private static final int ALPHA_STEP = 51;

	private final Bitmap deleteIcon, topIcon, opacityIcon, resizeIcon;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Matrix matrix = new Matrix();
	/**
	 * Holds the matrix as it was at the gesture's down. Moves start from it, so their steps don't
	 * add up.
	 */
	private final Matrix savedMatrix = new Matrix();
	private Bitmap mBitmap;
	private boolean placed;
	private boolean isInEdit;
	private OperationListener operationListener;
	private int mode = NONE;
	private int alpha = 255;
	private float downX, downY, centerX, centerY, startDistance, startAngle;

	public Louis_Wood_StickerViews(Context context) {
		super(context);
		deleteIcon = BitmapFactory.decodeResource(getResources(), R.drawable.sticker_delete);
		topIcon = BitmapFactory.decodeResource(getResources(), R.drawable.sticker_top);
		opacityIcon = BitmapFactory.decodeResource(getResources(), R.drawable.sticker_opacity);
		resizeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.sticker_resize);
		borderPaint.setColor(Color.WHITE);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(2);
	}

	public void setImageBitmap(Bitmap bitmap) {
		mBitmap = bitmap;
		// A new bitmap is recentred at the next draw or touch, which drops the old transform.
		placed = false;
		invalidate();
	}

	public void setBitmap(Bitmap bitmap) {
		setImageBitmap(bitmap);
	}

	public void setImageResource(int resId) {
		setImageBitmap(BitmapFactory.decodeResource(getResources(), resId));
	}

	public void setOperationListener(OperationListener operationListener) {
		this.operationListener = operationListener;
	}

	public void setInEdit(boolean isInEdit) {
		this.isInEdit = isInEdit;
		invalidate();
	}

	/** The corners of the picture on the view: top left, top right, bottom right, bottom left. */
	private float[] corners() {
		if (!placed && getWidth() > 0) {
			// E.g. a 1080 by 1080 view and a 400 by 300 bitmap give a shift of 340, 390.
			matrix.setTranslate((getWidth() - mBitmap.getWidth()) / 2f, (getHeight() - mBitmap.getHeight()) / 2f);
			placed = true;
		}
		float[] points = { 0, 0, mBitmap.getWidth(), 0, mBitmap.getWidth(), mBitmap.getHeight(), 0, mBitmap.getHeight() };
		matrix.mapPoints(points);
		return points;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mBitmap == null) {
			return;
		}
		float[] c = corners();
		paint.setAlpha(alpha);
		canvas.drawBitmap(mBitmap, matrix, paint);
		if (isInEdit) {
			// The % 8 closes the border, so the last line joins the bottom left corner back to the
			// top left.
			for (int i = 0; i < 8; i += 2) {
				canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], borderPaint);
			}
			drawIcon(canvas, deleteIcon, c[0], c[1]);
			drawIcon(canvas, topIcon, c[2], c[3]);
			drawIcon(canvas, resizeIcon, c[4], c[5]);
			drawIcon(canvas, opacityIcon, c[6], c[7]);
		}
	}

	private void drawIcon(Canvas canvas, Bitmap icon, float x, float y) {
		canvas.drawBitmap(icon, x - icon.getWidth() / 2f, y - icon.getHeight() / 2f, null);
	}

	private boolean onIcon(Bitmap icon, float iconX, float iconY, float x, float y) {
		// The hit box is an axis-aligned, icon-sized rectangle around the corner, whatever the
		// rotation.
		return Math.abs(x - iconX) <= icon.getWidth() / 2f && Math.abs(y - iconY) <= icon.getHeight() / 2f;
	}

	private boolean onPicture(float x, float y) {
		Matrix inverse = new Matrix();
		matrix.invert(inverse);
		float[] point = { x, y };
		inverse.mapPoints(point);
		return point[0] >= 0 && point[1] >= 0 && point[0] <= mBitmap.getWidth() && point[1] <= mBitmap.getHeight();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX(), y = event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			if (mBitmap == null) {
				return false;
			}
			float[] c = corners();
			savedMatrix.set(matrix);
			// Icons are tested before the picture, so a tap on a corner icon that overlaps the
			// picture goes to the icon.
			if (isInEdit && onIcon(deleteIcon, c[0], c[1], x, y)) {
				operationListener.onDeleteClick();
			} else if (isInEdit && onIcon(topIcon, c[2], c[3], x, y)) {
				operationListener.onTop(this);
			} else if (isInEdit && onIcon(opacityIcon, c[6], c[7], x, y)) {
				alpha = alpha <= ALPHA_STEP ? 255 : alpha - ALPHA_STEP;
				invalidate();
				operationListener.onopacity(this);
			} else if (isInEdit && onIcon(resizeIcon, c[4], c[5], x, y)) {
				mode = SCALE_ROTATE;
				// The midpoint of the top left and bottom right corners is the picture's centre
				// for any rotation or scale.
				centerX = (c[0] + c[4]) / 2;
				centerY = (c[1] + c[5]) / 2;
				startDistance = (float) Math.hypot(x - centerX, y - centerY);
				startAngle = (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX));
			} else if (onPicture(x, y)) {
				// This view does not turn edit mode on itself here; it only tells the listener,
				// and the drag still starts.
				if (!isInEdit) {
					operationListener.onEdit(this);
				}
				mode = MOVE;
				downX = x;
				downY = y;
			} else {
				// Refusing the down leaves the rest of this gesture to the views below.
				return false;
			}
			return true;
		case MotionEvent.ACTION_MOVE:
			if (mode == MOVE) {
				matrix.set(savedMatrix);
				matrix.postTranslate(x - downX, y - downY);
			} else if (mode == SCALE_ROTATE && startDistance > 0) {
				// E.g. a down 100 px from the centre at 0 degrees, with the finger now 150 px away
				// at 30 degrees, gives scale 1.5 and rotation 30.
				float scale = (float) Math.hypot(x - centerX, y - centerY) / startDistance;
				float angle = (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX)) - startAngle;
				matrix.set(savedMatrix);
				matrix.postScale(scale, scale, centerX, centerY);
				matrix.postRotate(angle, centerX, centerY);
			}
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mode = NONE;
			return true;
		}
		return true;
	}
}
