/*
 * Draws a coloured circle under each finger on the screen and moves it as the finger moves. Thirty
 * Circle views are built up front in a map keyed by pointer id. A touch down adds that pointer's
 * circle to the frame layout, a touch up removes it, and moves update the positions of the circles
 * whose pointers are down. activeCircles counts the circles shown and bounds the move loop. Each
 * circle's radius depends on the screen width read in onCreate.
 */
package com.apps.zee.phoneinspection;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.apps.zee.phoneinspection.helper.Utils;
import com.google.android.gms.ads.AdView;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class MultiTouch extends AppCompatActivity {

    /**
     * activeCircles must equal the number of pointers currently down, because the move loop reads
     * that many pointer indices. width is read by every Circle's constructor.
     */
    public int activeCircles=0,width=0,height=0;
    FrameLayout layoutMultitouch=null;
    /**
     * Keyed by MotionEvent pointer id, which stays fixed for a finger while it is down, unlike its
     * index.
     */
    Map <Integer, Circle> circleList=null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_touch);

        Utils.showBannerAd(this,(AdView)findViewById(R.id.adview));

        assert getSupportActionBar()!=null;
        getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffffff\"><b>Multi-Touch Test</b></font>"));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);



        // Width and height are in pixels. They must be set before fillCircleList, because each
        // Circle picks its radius from width when it is built.
        Display display=((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        width=display.getWidth();
        height=display.getHeight();
        Log.d("tag",""+width);

        circleList=new HashMap<>();
        fillCircleList(30);

        layoutMultitouch=(FrameLayout)findViewById(R.id.fl_multitouch); //initialize layoutMultitouch
        layoutMultitouch.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Circle circle;

                // Pointer ids, not indices, select the circle, so each finger keeps its own colour
                // as other fingers go up and down.
                circle=circleList.get(event.getPointerId(event.getActionIndex()));


                if(event.getActionMasked()==MotionEvent.ACTION_DOWN||event.getActionMasked()==MotionEvent.ACTION_POINTER_DOWN){
                    // FrameLayout's default layout params fill the parent, so each added circle
                    // covers the layout and layout-relative touch points are also points inside
                    // the circle's view.
                    circle.x=event.getX(event.getActionIndex());
                    circle.y=event.getY(event.getActionIndex());
                    // Adding the view makes it draw; removing it on the matching up hides it
                    // again.
                    layoutMultitouch.addView(circle);
                    activeCircles=activeCircles+1;
                }
                else if(event.getActionMasked()==MotionEvent.ACTION_UP||event.getActionMasked()==MotionEvent.ACTION_POINTER_UP){
                    layoutMultitouch.removeView(circle);
                    activeCircles=activeCircles-1;
                }
                else if(event.getAction()==MotionEvent.ACTION_MOVE){
                    // Walks pointer indices 0 to activeCircles minus 1, mapping each index to its
                    // id to find the right circle.
                    for(int i=0;i<activeCircles;i++){
                        circle=circleList.get(event.getPointerId(i));
                        circle.x=event.getX(i);
                        circle.y=event.getY(i);
                        // invalidate requests a redraw, which calls onDraw with the new x and y.
                        circle.invalidate(); //call ondraw
                    }
                    Log.d("tag","index "+event.getActionIndex()+", id "+
                            event.getPointerId(event.getActionIndex())+", x: "+event.getX()+", y: "+event.getY());
                }
                else if(event.getActionMasked()==MotionEvent.ACTION_CANCEL){
                    // A cancelled gesture sends no up events, so every circle is taken off here.
                    for(Circle c:circleList.values())
                        layoutMultitouch.removeView(c);
                    activeCircles=0;
                }


                return true;
            }
        });
    }



    /**
     * Keys run from 0 to n minus 1, and each circle gets its own random colour.
     */
    public void fillCircleList(int n){

        for(int i=0;i<n;i++){
            Circle circle=new Circle(getBaseContext(),0,0);
            circleList.put(i,circle);
        }


    }


    class Circle extends View{

        Paint paint;
        float x,y,radius;
        Random rnd;



        public Circle(Context context, float X, float Y) {
            super(context);
            paint=new Paint();
            rnd=new Random();
            radius=100;
            // The width in pixels picks the radius: 320 or less gives 40, 321 to 480 gives 55, 481
            // to 1079 keeps 100, and 1080 or more gives 130. A 720-pixel screen gets 100.
            if(width<=480 && width>320){
                radius=55;
            }else if(width<=320){
                radius=40;
            }else if(width>=1080){
                radius=130;
            }


            x=X;
            y=Y;

            // An alpha of 240 out of 255 leaves each circle slightly see-through where circles
            // overlap.
            paint.setARGB(240,rnd.nextInt(256), rnd.nextInt(256),rnd.nextInt(256));
            paint.setStyle(Paint.Style.FILL);

        }

        @Override
        public void onDraw(Canvas canvas) {

            // Drawn at x and y inside this view, which fills the layout.
            canvas.drawCircle(x, y, radius, paint);

        }
    }
}
