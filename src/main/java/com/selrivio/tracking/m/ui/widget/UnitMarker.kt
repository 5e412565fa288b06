/*
 * Draws an osmdroid map marker with extra decorations: the base icon anchored near its bottom,
 * then, when a title is set, a course icon, an optional ignition icon and the title text over an
 * optional background, and finally an inner object icon placed inside the base icon. The title's
 * pixel size is cached in tw/th by onTextChanged, so setTitle and setTextSize keep it current
 * before drawing. Headings passed to setRotation are kept in direction and applied only to the
 * course icon. Picasso can fill the inner icon through the Target callbacks.
 */
package com.selrivio.tracking.m.ui.widget

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import org.osmdroid.views.MapView
import org.osmdroid.views.Projection
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.infowindow.InfoWindow
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Extends osmdroid's default map marker
 */
class UnitMarker(private val mMapView: MapView)  : Marker(mMapView), Target {

    private val logger: Logger = LoggerFactory.getLogger(UnitMarker::class.java)
    /**
     * Pixel width and height of the current title as measured with mTextPaint, so draw can size
     * the name box without measuring each frame.
     */
    private var tw = 0
    private var th = 0
    private var iconWidth = 0
    private var iconHeight = 0
    private var mTextPaint = Paint()
    private var mTitleColor = 0
    private var iconRect: Rect? = null
    private var courseIcon: Drawable? = null
    private var ignitionIcon: Drawable? = null
    private var objectIcon: Drawable? = null
    private var nameBgIcon: Drawable? = null
    private var ignitionIconVisible = false
    /**
     * Horizontal gap in pixels added after the course icon, before the ignition icon is placed.
     */
    private var extraIconsPadding=10
    private var isMoving = false
    /**
     * Heading from setRotation, used only to turn the course icon while moving; the marker itself
     * stays at rotation 0.
     */
    private var direction=0.0f
    /**
     * Title offsets are fractions of the padded name box size: with tw=60 and th=20 the box is
     * 70x30, the text starts at x-30 and its box centre sits at y+21.
     */
    private var titleXoffset = -0.5f
    private var titleYoffset = 0.7f
    /**
     * Fractions of the base icon's size, measured from its top-left corner, giving the inner
     * object icon's centre; 0.5 centres it horizontally.
     */
    private var objectIconXoffset = 0.5f
    private var objectIconYoffset=0.41666666f
    private var isUnknownState = true

    var data: Any? = null

    fun getCourseIcon(): Drawable? {
        return courseIcon
    }

    fun setCourseIcon(courseIcon: Drawable?) {
        this.courseIcon = courseIcon
    }

    fun getIgnitionIcon(): Drawable? {
        return ignitionIcon
    }

    fun setIgnitionIcon(ignitionIcon: Drawable?) {
        this.ignitionIcon = ignitionIcon
    }

    fun getIgnitionIconVisible(): Boolean {
        return ignitionIconVisible
    }

    fun setIgnitionIconVisible(ignitionIconVisible: Boolean) {
        this.ignitionIconVisible = ignitionIconVisible
    }

    fun getExtraIconsPadding(): Int {
        return extraIconsPadding
    }

    fun setExtraIconsPadding(extraIconsPadding: Int) {
        this.extraIconsPadding = extraIconsPadding
    }

    fun isMoving(): Boolean {
        return isMoving
    }

    fun setMoving(moving: Boolean) {
        isMoving = moving
    }

    fun isUnknownState(): Boolean {
        return isUnknownState
    }

    fun setUnknownState(unknownState: Boolean) {
        isUnknownState = unknownState
    }

    init {
        mTextPaint.isAntiAlias = true
        mTextPaint.style = Paint.Style.FILL
        mTextPaint.textAlign = Paint.Align.LEFT
        mTextPaint.textSize = 20.0f
        // The screen point at 50% of the icon's width and 84.4% of its height is placed on the
        // geographic position.
        mAnchorV = 0.84444445f
        mAnchorU = 0.5f
        isUnknownState = true
    }

    override fun getInfoWindow(): InfoWindow {
        return mInfoWindow
    }

    override fun setTitle(title: String) {
        this.setTitle(title, mTitleColor)
    }

    fun setTitleBg(icon: Drawable?) {
        nameBgIcon = icon
    }

    fun setTitle(title: String, titleColor: Int) {
        // Skips remeasuring when neither text nor colour changed.
        if ((mTitle == null || mTitle != title) || mTitleColor != titleColor) {
            mTitle = title
            mTitleColor = titleColor
            mTextPaint.color = titleColor
            onTextChanged()
            onIconChanged()
        }
    }

    /**
     * A null title leaves bounds empty, so tw and th become 0.
     */
    private fun onTextChanged() {
        val bounds = Rect()
        if (mTitle != null) {
            mTextPaint.getTextBounds(mTitle, 0, mTitle!!.length, bounds)
        }
        tw = bounds.width()
        th = bounds.height()
    }

    override fun setIcon(icon: Drawable?) {
        super.setIcon(icon)
        onIconChanged()
    }

    /**
     * Shifts the bounds so the anchor point lands on the origin; a 40x90 icon gets the offset
     * (-20, -76).
     */
    private fun onIconChanged() {
        if (mIcon != null) {
            iconWidth = mIcon.intrinsicWidth
            iconHeight = mIcon.intrinsicHeight
            val rect = Rect(0, 0, iconWidth, iconHeight)
            rect.offset(-(mAnchorU * iconWidth).toInt(), -(mAnchorV * iconHeight).toInt())
            iconRect = rect
            mIcon.bounds = rect
        }
    }

    override fun draw(canvas: Canvas, pj: Projection?) {
        super.draw(canvas, pj)
        // After the superclass pass, the three-argument overload draws the decorations with the
        // stored map view and shadow false.
        draw(canvas, mMapView, false)
    }

    /**
     * Keeps the heading for the course icon and pins the marker rotation to 0 so the base icon
     * stays upright.
     */
    override fun setRotation(rotation: Float) {
        direction=rotation
        super.setRotation(0f)
    }

/**
 * The shadow pass draws nothing.
 */
override fun draw(canvas: Canvas, mapView: MapView, shadow: Boolean) {
    if (mIcon == null) {
        return
    }
        if (shadow) {
            return
        }

        // Screen position of the marker; every decoration below is placed relative to this point.
        mapView.projection.toPixels(mPosition, mPositionPixels)

        //compute rect to snap to pixel boundaries
        val width = mIcon.intrinsicWidth
        val height = mIcon.intrinsicHeight
        val rect = Rect(0, 0, width, height)
        rect.offset((-mAnchorU * width).toInt(), (-mAnchorV * height).toInt())
        mIcon.bounds = rect
        // mAlpha is a 0..1 fraction, scaled to the 0..255 range of the drawable alpha.
        mIcon.alpha = (mAlpha * 255f).toInt()
        drawAt(canvas, mIcon, mPositionPixels.x, mPositionPixels.y, false, mapView.mapOrientation)

        // Course, ignition and title are drawn only for a non-empty title; the object icon below
        // is drawn in any case.
        if (mTitle != null && mTitle!!.isNotEmpty()) {
            var xIc = mPositionPixels.x
            if (courseIcon != null) {
                val iconW = courseIcon!!.intrinsicWidth
                val iconH = courseIcon!!.intrinsicHeight
                val icRect = Rect(0, 0, iconW, iconH)
                icRect.offset((-iconW*0.5).toInt(), (-iconH*0.5).toInt())
                courseIcon!!.bounds = icRect
                courseIcon!!.alpha = (mAlpha * 255f).toInt()
                val angle: Float
                // Level 0 is unknown, 1 is stopped and 2 is moving; only the moving state turns by
                // direction, and a flat marker uses -direction without the map orientation.
                if (isUnknownState) {
                    courseIcon!!.level=0
                    angle=mapView.mapOrientation
                } else if (!isMoving) {
                    courseIcon!!.level=1
                    angle=mapView.mapOrientation
                } else {
                    courseIcon!!.level=2
                    angle = if(mFlat) -direction else mapView.mapOrientation - direction
                }
                // Because the course icon is centred on its draw point, adding its full width
                // places it right of the marker x; the padding then separates it from the next
                // icon.
                xIc += iconW
                drawAt(canvas, courseIcon, xIc, mPositionPixels.y - iconH / 2, false, angle)
                xIc += extraIconsPadding
            }
            if (ignitionIcon != null && ignitionIconVisible) {
                val iconW = ignitionIcon!!.intrinsicWidth
                val iconH = ignitionIcon!!.intrinsicHeight
                val icRect = Rect(0, 0, iconW, iconH)
                icRect.offset((-iconW*0.5).toInt(), (-iconH*0.5).toInt())
                ignitionIcon!!.bounds = icRect
                ignitionIcon!!.alpha = (mAlpha * 255f).toInt()
                // Continues rightward from the x reached after the course icon and its padding.
                xIc += iconW
                drawAt(canvas, ignitionIcon, xIc, mPositionPixels.y - iconH / 2, false,mapView.mapOrientation)
            }

            // Adds 10 px to the text size, 5 on each side, matching the +5 applied to the text
            // position.
            val nameRect = Rect(0, 0, tw+10, th+10)
            nameRect.offset(-nameRect.width() / 2, -nameRect.height() / 2)
            if (nameBgIcon != null) {
                nameBgIcon!!.bounds = nameRect
                drawAt(canvas, nameBgIcon, (mPositionPixels.x+nameRect.width()*(titleXoffset+0.5)).toInt(), (mPositionPixels.y+nameRect.height()*titleYoffset).toInt(), false, mapView.mapOrientation)
            }
            // drawText takes a baseline y, so the text sits a little below the background box's
            // centre.
            canvas.drawText(
                mTitle,  //x
                mPositionPixels.x + nameRect.width() * titleXoffset + 5,  //y
                mPositionPixels.y + nameRect.height() * titleYoffset + 5, mTextPaint
            )
        }

        //draw object icon
        if (objectIcon != null) {
            val iconW = objectIcon!!.intrinsicWidth
            val iconH = objectIcon!!.intrinsicHeight
            val icRect = Rect(0, 0, iconW, iconH)
            icRect.offset((-(iconW * 0.5f)).toInt(), (-(iconH * 0.5f)).toInt())
            objectIcon!!.bounds = icRect
            objectIcon!!.alpha = (mAlpha * 255f).toInt()
            drawAt(
                canvas,
                objectIcon,
                (mPositionPixels.x + rect.left + width * objectIconXoffset).toInt(),  //inside marker, regardless of object icon size
                (mPositionPixels.y + rect.top + height * objectIconYoffset).toInt(), false, mapView.mapOrientation
            )
        }
    }

    /**
     * Changes colour without the comparison in setTitle; a later setTitle with the same text and
     * this colour then skips remeasuring.
     */
    fun setTextColor(color: Int) {
        mTitleColor = color
        mTextPaint.color = color
    }

    /**
     * A new size changes the text bounds, so tw and th are remeasured.
     */
    fun setTextSize(size: Float) {
        mTextPaint.textSize = size
        onTextChanged()
        onIconChanged()
    }

    fun setInnerIcon(icon: Drawable?) {
        objectIcon = icon
    }

    override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
        // The loaded bitmap replaces the inner icon, wrapped with the map view's resources.
        objectIcon = BitmapDrawable(mMapView.context.resources, bitmap)
    }

    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
        // A null error drawable keeps whatever inner icon was already set.
        if (errorDrawable != null) {
            objectIcon = errorDrawable
        }
    }

    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
        // A null placeholder likewise leaves the current inner icon in place.
        if (placeHolderDrawable != null) {
            objectIcon = placeHolderDrawable
        }
    }
}
