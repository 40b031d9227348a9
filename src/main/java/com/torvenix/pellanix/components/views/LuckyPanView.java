/*
 * Draws a prize wheel on its own surface from a background thread. setDatas either fills every
 * slot with a placeholder or has ImageLoadTask download each item's name and image. drawSurface
 * then builds the paints and starts DrawRunnable, once onMeasure has supplied a size. Each frame
 * paints the ring of dots, one wedge with a label and an icon per slot, and the centre image, then
 * advances mStartAngle by mSpeed. luckyStart sets a constant speed chosen so the wheel lands in
 * the requested slot; after three seconds the countdown resets the angle to 0 and turns on a
 * slowdown of one degree per frame. When mSpeed reaches zero, a helper thread messages the
 * handler, which shows the result toast.
 */
package com.torvenix.pellanix.components.views;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.torvenix.pellanix.data.netbean.jifen.JifenGoods;
import com.torvenix.pellanix.basecommons.utils.ConvertUtils;
import com.torvenix.downframework.utils.LogUtil;
import com.zhangkongapp.joke.pellanix.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LuckyPanView extends SurfaceView implements SurfaceHolder.Callback{
    /**
     * Number of wheel slots. It stays 6 unless setDatas gets a list at least this long; it then
     * becomes that list's size, and later lists are checked against the new value.
     */
    private int mItemCount = 6;

    /**
     * Static, so every LuckyPanView shares these images and the labels in mStrs. The draw thread
     * indexes both from 0 to mItemCount-1, so each must hold at least that many entries while
     * drawing.
     */
    private volatile static Bitmap[] mImgsBitmap;

    private volatile static String[] mStrs;

    private Paint mArcPaint , mArcPaintStroke, mArcPaintStroke2;

    private Shader mRadialGradient, mRadialGradient2;

    private Paint mBgPaint;
    private Paint mTextPaint;

    /**
     * Rotation in degrees of the first wedge. The draw thread writes it each frame and luckyEnd
     * resets it to 0, both holding the view's lock.
     */
    private volatile float mStartAngle = 0f;

    private RectF mRange = new RectF();

    private int mCenter;

    /**
     * Set in onMeasure to the padded square width, not half of it; drawBg uses it as the far edge
     * of the background circle.
     */
    private int mOuterRadius;
    /**
     * mOuterRadius minus mDelta, and the size of the wedge oval; it must be positive before
     * drawSurface can build the gradients.
     */
    private int mInnerRadius;
    /**
     * Width of the ring between the background edge and the wedges: 56 dp converted to pixels in
     * the constructor.
     */
    private int mDelta;

    /**
     * Draw thread; drawSurface starts a new one only when this is null or has finished.
     */
    private Thread Thread;
    private boolean isRunning;
    private boolean isLoaded;
    /**
     * Set when drawSurface is called before onMeasure has produced a positive mInnerRadius;
     * onMeasure then clears it and calls drawSurface.
     */
    private boolean mPendingSurface;
    private Canvas mCanvas;
    private SurfaceHolder mHolder;

    private float mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics());
    /**
     * Degrees added to mStartAngle per frame; a nonzero value means a spin is in progress (see
     * isStart).
     */
    private double mSpeed;

    /**
     * Flipped every 200 ms by MyTimerTask while the wheel spins; drawBg swaps the two dot colours
     * on each flip.
     */
    private boolean shine;
    private Context context;

    /**
     * Last list passed to setDatas; the handler reads the prize name from it by mLuckyIndex.
     */
    List<JifenGoods>datas;

    public LuckyPanView(Context context) {
        this(context, null);
    }

    public LuckyPanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        mDelta = ConvertUtils.INSTANCE.dip2px(getContext(), 56);
        mHolder = getHolder();
        mHolder.addCallback(this);

        setZOrderOnTop(true);//使SurfaceView放到最顶层
        getHolder().setFormat(PixelFormat.TRANSLUCENT);//使SurfaceView下层的控件可见

        setFocusable(true);
        setFocusableInTouchMode(true);

        setKeepScreenOn(true);
    }


    public void setDatas(List<JifenGoods> datas) {
        this.datas = datas;
        LogUtil.e("setDatas  : "+datas);
        // A null list, or one shorter than the current mItemCount, gives placeholder slots drawn
        // at once. Otherwise the slot count follows the list, and drawing waits until the images
        // have been downloaded.
        if (datas == null || datas.size() < mItemCount){
            drawDefaultStringAndBitmaps();
        }else {
            mItemCount = datas.size();
            new ImageLoadTask(datas).execute();
        }

    }

    private void drawDefaultStringAndBitmaps(){
        // 数组尚未由加载任务创建时先分配
        if (mStrs == null || mStrs.length < mItemCount) {
            mStrs = new String[mItemCount];
        }
        if (mImgsBitmap == null || mImgsBitmap.length < mItemCount) {
            mImgsBitmap = new Bitmap[mItemCount];
        }
        // Every slot gets the same label and the same placeholder image, so the wheel can be drawn
        // before any data arrives.
        for (int i = 0; i < mItemCount; i++){
            mStrs[i] = "\u8c22\u8c22\u53c2\u4e0e";
            mImgsBitmap[i] = BitmapFactory.decodeResource(getResources(), R.drawable.f040);
        }
        drawSurface();
    }

    /**
     * Starts a spin that lands in slot index. The speed stays constant until the countdown calls
     * luckyEnd; after that, draw lowers it by 1 per frame.
     */
    public void luckyStart(int index){
        mLuckyIndex = index;
        isRunning = true;
        countdown.start();
        // Cancelling any earlier Timer before replacing it leaves only one task toggling shine.
        if (timer != null) {
            timer.cancel();
        }
        task = new MyTimerTask();
        timer = new Timer();
        timer.schedule(task, 0, 200);   //定时切换背景
        //一圈的度数 /条目个数 = 每块的度数
        float angle = (float) (360 / mItemCount);
        //在 哪里 到 哪里范围内 ，
        float from = 270 - (index + 1) * angle;
        // Slot i spans mStartAngle + i*angle to mStartAngle + (i+1)*angle, so slot index covers
        // the 270-degree direction (straight up on screen) when mStartAngle lies between from and
        // to. With 6 slots, index 0 gives from 210 and to 270.
        float to = from + angle;
        //转4圈后停在目标区域内所需的初速度（每帧减速1）
        float f = (360 * 4 + from);
        // Solves v(v+1)/2 = f for v, since slowing by 1 per frame from v covers about
        // v+(v-1)+...+1 degrees. f = 1650 (four turns plus 210) gives v1 of about 56.9; to = 270
        // gives 1710 and v2 of about 58.0.
        float v1 = (float) ((Math.sqrt(8 * f + 1) - 1) / 2);
        float v = (360 * 4 + to);
        float v2 = (float) ((Math.sqrt(8 * v + 1) - 1) / 2);

        // A random speed between the two bounds lets the stop point fall anywhere inside the
        // target wedge, roughly, since the last fractional step shifts it slightly.
        mSpeed = (float) (v1 + Math.random() * (v2 - v1));
        isShouldEnd = false;
    }

    /**
     * Fires onFinish once, after 3000 ms; the 1000 ms ticks do nothing.
     */
    CountDownTimer countdown = new CountDownTimer(3000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            luckyEnd();
            countdown.cancel();
            // The wait runs on a separate thread, so onFinish returns at once. The thread spins
            // until draw brings mSpeed to 0, then sends message 0 to the handler. The handler was
            // built with the no-argument constructor, so it runs on the looper of the thread that
            // constructed the view.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    while (isStart()){
                        //等待转盘停止
                    }
                    handler.sendEmptyMessage(0);
                }
            }).start();
        }
    };

    private boolean isShouldEnd;

    MyTimerTask task = null;

    Timer timer;

    /**
     * 根据index判断抽中的道具
     */
    private static int  mLuckyIndex = 0;

    /**
     * 通知抽奖结果
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0){
                // Index 4, or an index with no entry in datas, gets the no-prize message; any
                // other index reads its entry from datas.
                if (mLuckyIndex == 4 || datas == null || mLuckyIndex >= datas.size()){
                    Toast.makeText(getContext(),"\u5f88\u9057\u61be\u60a8\u6ca1\u6709\u4e2d\u5956,\u8bf7\u4e0b\u6b21\u518d\u63a5\u518d\u5389!", Toast.LENGTH_LONG).show();
                }else {
                    Toast.makeText(getContext(),"\u606d\u559c\u60a8\u83b7\u5f97"+datas.get(mLuckyIndex).getJgoodsName()+",\u8be6\u60c5\u53ef\u5230\u6211\u7684\u8d44\u4ea7\u4e2d\u67e5\u770b\u3002", Toast.LENGTH_LONG).show();
                }
            }
        }
    };

    /**
     * 终止抽奖
     */
    private void luckyEnd() {
        // The reset happens under the same lock that draw holds while adding mSpeed. It therefore
        // cannot fall between draw's read and write of the angle, and the slowdown distance
        // computed in luckyStart counts from 0.
        synchronized (this) {
            mStartAngle = 0f;
            isShouldEnd = true;
        }
    }

    /**
     * 判断是否正在抽奖
     */
    public boolean isStart(){
        // draw clamps mSpeed to exactly 0 when the wheel stops, so this turns false only then.
        return mSpeed != 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        /**
         * 获得绘制的区域
         */
        int width = Math.min(getMeasuredWidth(), getMeasuredHeight());

        // Example: a 600 x 800 measurement with no padding and mDelta 168 gives width 600, mCenter
        // 300, mOuterRadius 600 and mInnerRadius 432.
        mCenter = width / 2;
        mOuterRadius = width - getPaddingLeft() - getPaddingRight();
        //内半径
        mInnerRadius = width - getPaddingLeft() - getPaddingRight() - mDelta;

        // Forces a square view so that the circles drawn around mCenter fit in both dimensions.
        setMeasuredDimension(width, width);
        // A draw requested earlier, for example by setDatas, runs here once the size makes
        // mInnerRadius positive.
        if (mPendingSurface && mInnerRadius > 0) {
            mPendingSurface = false;
            drawSurface();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

    /**
     * Reads mCenter and mInnerRadius, so until onMeasure gives a positive radius it waits and runs
     * from onMeasure, because RadialGradient needs one. Each call starts a draw thread unless one
     * is already running.
     */
    private void drawSurface() {
        if (mInnerRadius <= 0) {
            mPendingSurface = true;
            return;
        }
        mBgPaint  = new Paint();
        mBgPaint.setAntiAlias(true);
        mBgPaint.setDither(true);
        //设置填充的样式 (Paint.Style.STROKE对应，是使用画笔的簇状描边，而FILL是填充多边形.)
        mBgPaint.setStyle(Paint.Style.FILL);
        mBgPaint.setColor(Color.parseColor("#FF5C5D"));

        mArcPaint = new Paint();
        mArcPaint.setAntiAlias(true);
        mArcPaint.setDither(true);

        // Both gradients are centred on mCenter with radius mInnerRadius, which is why drawSurface
        // waits for a positive mInnerRadius; drawBlocks uses one for even wedges and the other for
        // odd ones.
        mRadialGradient =  new RadialGradient(mCenter, mCenter, mInnerRadius, new int[]{Color.parseColor("#FE6A6A"),Color.parseColor("#FE8454"),Color.parseColor("#FED077")}, null, Shader.TileMode.REPEAT);
        mRadialGradient2 =  new RadialGradient(mCenter, mCenter, mInnerRadius, new int[]{Color.parseColor("#FEBF46"),Color.parseColor("#FED077"),Color.parseColor("#FE625E")}, null, Shader.TileMode.REPEAT);

        mArcPaintStroke = new Paint();
        mArcPaintStroke.setAntiAlias(true);
        mArcPaintStroke.setDither(true);
        mArcPaintStroke.setStyle(Paint.Style.STROKE);
        mArcPaintStroke.setStrokeWidth(2);
        mArcPaintStroke.setColor(Color.WHITE);

        mArcPaintStroke2 = new Paint();
        mArcPaintStroke2.setAntiAlias(true);
        mArcPaintStroke2.setDither(true);
        mArcPaintStroke2.setStyle(Paint.Style.STROKE);
        mArcPaintStroke2.setStrokeWidth(2);
        mArcPaintStroke2.setColor(Color.parseColor("#FE625E"));

        mTextPaint = new Paint();
        mTextPaint.setColor(0xFFFFFFFF);
        mTextPaint.setTextSize(mTextSize);
        //绘制整个扇形所占的区域大小及位置
        mRange = new RectF(getPaddingLeft() + mDelta / 2, getPaddingTop() + mDelta / 2, mInnerRadius + getPaddingRight() + mDelta / 2, mInnerRadius + getPaddingBottom() + mDelta / 2);
        // DrawRunnable's loop needs both flags to be true; surfaceDestroyed clears them to end it.
        isRunning = true;
        isLoaded = true;
        if (Thread == null || !Thread.isAlive()) {
            Thread = new Thread(new DrawRunnable());
            Thread.start();
        }
    }

    class DrawRunnable implements Runnable{

        @Override
        public void run() {
            // Each pass draws one frame and sleeps out the rest of 50 ms, giving at most about 20
            // frames a second. A frame that takes 50 ms or more is followed by the next one at
            // once.
            while (isRunning && isLoaded){
                long start = System.currentTimeMillis();
                draw();
                long end = System.currentTimeMillis();
                if (end - start < 50){
                    try {
                        Thread.sleep(50 - (end - start));
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        LogUtil.e(this, "surfaceDestroyed");
        // Clearing the flags ends DrawRunnable's loop after its current frame.
        isRunning = false;
        isLoaded = false;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Recycles every non-null bitmap in the shared static array.
        if (mImgsBitmap != null)
            for (int i = 0; i < mImgsBitmap.length; i++){
                if (mImgsBitmap[i] !=null){
                    mImgsBitmap[i].recycle();
                }
            }
    }

    class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            shine = !shine;
        }
    }
    private void draw(){
        try {
            // lockCanvas can return null while the surface is not ready; that frame is then
            // skipped and nothing is posted.
            mCanvas = mHolder.lockCanvas();
            if (mCanvas != null){
                drawBg();

                float tempAngle = mStartAngle;
                // Integer division, so 6 slots give 60 degrees each; slot i starts at mStartAngle
                // plus i times that.
                float sweepAngle = 360 / mItemCount;

                for (int i = 0; i < mItemCount; i++){
                    drawBlocks(tempAngle, sweepAngle, i);
                    drawText(tempAngle, sweepAngle, mStrs[i]);
                    drawIcon(tempAngle, i, mImgsBitmap[i]);
                    tempAngle += sweepAngle;
                }
                drawCenterButton();
                // The speed drops by 1 per frame only after luckyEnd has set isShouldEnd; until
                // then the wheel turns at a constant speed.
                synchronized (this) {
                    mStartAngle += mSpeed;
                    if (isShouldEnd){
                        mSpeed -= 1;
                    }
                }
                // At 0 or below the spin is over. The speed is clamped to exactly 0 so isStart
                // turns false, and the shine task is cancelled.
                if (mSpeed <= 0){
                    mSpeed = 0;
                    setEnabled(true);
                    isShouldEnd = false;
                    if (task != null) {
                        task.cancel();
                        task = null;
                    }
                }
                calInExactArea(mStartAngle);
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            // Posting in finally unlocks the canvas even when a drawing step throws.
            if (mCanvas != null){
                mHolder.unlockCanvasAndPost(mCanvas);
            }
        }
    }

    private void drawIcon(float startAngle, int i, Bitmap bitmap) {
        int imgWidth = mInnerRadius/6;

        // The 30-degree offset is half of a 60-degree wedge, the wedge size for 6 slots. With
        // mInnerRadius 432, the icon is 72 px square and its centre sits (432/2)/2 = 108 px from
        // mCenter.
        float angle = (float) ((30 + startAngle) * (Math.PI/ 180));

        int x = (int) (mCenter + (mInnerRadius/2)/2 * Math.cos(angle));
        int y = (int) (mCenter + (mInnerRadius/2)/2 * Math.sin(angle));
        Rect rect = new Rect(x-imgWidth/2, y-imgWidth/2, x+imgWidth/2, y+imgWidth/2);
        mCanvas.drawBitmap(bitmap, null, rect, null);
    }

    private void drawCenterButton() {
        int imgWidth = mInnerRadius/4;
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = false;
        Bitmap mCenterBmp = (BitmapFactory.decodeResource(getResources(), R.drawable.choujiang, opt));

        int width = mCenterBmp.getWidth();
        int height = mCenterBmp.getHeight();
        // The height keeps the bitmap's aspect ratio: a width of 108 (mInnerRadius 432 / 4) on a
        // 200 x 240 bitmap gives 129.
        int imgHeight = (int)(imgWidth*1.0f/width*height);
        Rect rect = new Rect(mCenter - imgWidth/2, mCenter - imgHeight/2, mCenter + imgWidth/2, mCenter + imgHeight/2);
        mCanvas.drawBitmap(mCenterBmp, null, rect, null);
    }

    private void drawBg() {
        // A filled circle from the padding to mOuterRadius plus the right and bottom padding,
        // behind the dots and wedges.
        mCanvas.drawArc(new RectF(getPaddingLeft(),getPaddingTop(), mOuterRadius + getPaddingRight(), mOuterRadius + getPaddingBottom()), 0, 360, true, mBgPaint);
        // 16 dots, 22 degrees apart and starting at 30 degrees, so they span 30 to 360. Even and
        // odd dots take opposite colours, and shine swaps them.
        int mPointNum = 16;
        float angle = 0;
        float per = 22;
        for (int i = 0; i < mPointNum; i++){
            Paint mPointPaint = new Paint();
            if (shine){
                mPointPaint.setColor(i % 2 == 0 ? Color.parseColor("#DAFF2B") : Color.parseColor("#FFFFFF"));
            }else {
                mPointPaint.setColor(i % 2 == 1 ? Color.parseColor("#DAFF2B") : Color.parseColor("#FFFFFF"));
            }
            int imgWidth = ConvertUtils.INSTANCE.dip2px(getContext(), 6);


            float pointAngle = (float) ((30 + angle) * (Math.PI/ 180));

            // Dots sit (mOuterRadius - mDelta/2)/2 from the centre, which is 258 px for
            // mOuterRadius 600 and mDelta 168; each has a radius of 6 dp.
            int pointX = (int) (mCenter + ((mOuterRadius - mDelta/2)/2) * Math.cos(pointAngle));
            int pointY = (int) (mCenter + ((mOuterRadius - mDelta/2)/2) * Math.sin(pointAngle));

            mCanvas.drawCircle(pointX, pointY, imgWidth, mPointPaint);

            angle += per;
        }
    }

    private void drawBlocks(float tempAngle, float sweepAngle, int i) {
        if (i % 2 == 0){
            mArcPaint.setShader(mRadialGradient);
        }else {
            mArcPaint.setShader(mRadialGradient2);
        }

        // Three passes per wedge: the gradient fill, a white outline that includes both radii,
        // then the outer arc alone in a second stroke colour.
        mCanvas.drawArc(mRange, tempAngle, sweepAngle, true, mArcPaint);
        mCanvas.drawArc(mRange, tempAngle, sweepAngle, true, mArcPaintStroke);
        mCanvas.drawArc(mRange, tempAngle, sweepAngle, false, mArcPaintStroke2);
    }

    private void drawText(float startAngle, float sweepAngle, String string) {
        //沿着圆弧画
        Path path = new Path();
        path.addArc(mRange, startAngle, sweepAngle);
        float textWidth = mTextPaint.measureText(string);

        //水平偏移量
        float hOffset = (float) (mInnerRadius * Math.PI /mItemCount/2 - textWidth/2);
        // Integer division: mInnerRadius 432 puts the text 36 px off the arc.
        float vOffset = mInnerRadius / 2/6;

        mCanvas.drawTextOnPath(string, path, hOffset, vOffset, mTextPaint);
    }

    private void calInExactArea(float startAngle){
        //指针所在位置对应的角度
        float rotate =  startAngle + 90;
        rotate %= 360;
        for (int i = 0; i < mItemCount; i++){
            float from = 360 - (i+1) * (360/mItemCount);
            float to = from + 360 -  (360 / mItemCount) * i;

            if (rotate > from && rotate < to){

                break;
            }
        }
    }

    PopupWindow popupWindow;
    /**
     * Shows the alert_progress layout centred while ImageLoadTask downloads; onPostExecute
     * dismisses it and clears the field.
     */
    private void showPopupWindow(){
        View view = View.inflate(context, R.layout.alert_progress, null);
        popupWindow = new PopupWindow(view,
                ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT,true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(view, Gravity.CENTER, 0,0 );
    }

    class ImageLoadTask extends AsyncTask<String, String, Bitmap[]>{

        List<JifenGoods>datas;

        ImageLoadTask(List<JifenGoods>datas){
            this.datas = datas;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showPopupWindow();
        }

        @Override
        protected Bitmap[] doInBackground(String... strings) {
            // Fresh shared arrays sized mItemCount, which setDatas made equal to datas.size(), so
            // every index in the loop has a slot.
            mImgsBitmap = new Bitmap[mItemCount];
            mStrs = new String[mItemCount];
            if(datas == null)
               return null;
            for (int i = 0; i < datas.size(); i++ ){
                try {
                    mStrs[i] = datas.get(i).getJgoodsName();
                    // The downloads run one after another on the task's background thread.
                    byte[] imageData = ImageService.getImage(datas.get(i).getJgoodsImg());
                    Bitmap dataBitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
                    // A failed decode falls back to the placeholder, and so does an IOException,
                    // which also leaves that slot's name set.
                    mImgsBitmap[i]= dataBitmap == null? BitmapFactory.decodeResource(getResources(), R.drawable.f040):dataBitmap;
                } catch (IOException e) {
                    e.printStackTrace();
                    mImgsBitmap[i] = BitmapFactory.decodeResource(getResources(), R.drawable.f040);
                }
            }
            return mImgsBitmap;
        }

        @Override
        protected void onPostExecute(Bitmap[] bitmaps) {
            if (popupWindow != null && popupWindow.isShowing()){
                popupWindow.dismiss();
                popupWindow = null;
            }
            // A null result (datas was null) falls back to placeholder slots. Otherwise the
            // downloaded images are installed, and drawSurface starts the draw thread if none is
            // running.
            if (bitmaps == null || bitmaps.length <= 0){
                drawDefaultStringAndBitmaps();
            }else {
                mImgsBitmap = bitmaps;
                drawSurface();
            }
        }
    }

    static class ImageService {
        /**
         * Get image from network
         * @param path The path of image
         * @return the image bytes
         * @throws IOException
         */
        public static byte[] getImage(String path) throws IOException {
            // Fetches the whole body with GET and a 5-second read timeout. HttpURLConnection
            // reports an error status such as 404 as an IOException from getInputStream, and the
            // caller turns that into the placeholder image. The stream and the connection are
            // closed in finally on every path.
            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection)url.openConnection();
            try {
                conn.setRequestMethod("GET");
                conn.setReadTimeout(5 * 1000);
                InputStream inStream = conn.getInputStream();
                try {
                    byte[] data = readInputStream(inStream);
                    return data;
                } finally {
                    inStream.close();
                }
            } finally {
                conn.disconnect();
            }
        }

        /**
         * Read all bytes from the stream
         * @param inputStream
         * @return the bytes read
         * @throws IOException
         */
        public static byte[] readInputStream(InputStream inputStream) throws IOException {
            // Reads 1024-byte chunks until end of stream; an empty body yields an empty array.
            byte[] buffer = new byte[1024];
            int len = 0;
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            while( (len = inputStream.read(buffer)) != -1){
                bos.write(buffer, 0, len);
            }
            bos.close();
            return bos.toByteArray();
        }
    }

}
