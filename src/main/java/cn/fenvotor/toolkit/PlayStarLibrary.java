/*
 * Shows the Google Play in-app review dialog through static calls. initData must store the
 * activity before init, which on the UI thread creates the review manager and requests a
 * ReviewInfo in advance; on success the info is kept and a flag set that getIsLoadSuccess reports.
 * ShowPlayStarView later launches the review flow on the UI thread with that stored info.
 */
package cn.fenvotor.toolkit;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

import org.cocos2dx.cpp.AppActivity;

public class PlayStarLibrary {

    private static AppActivity mAppActivity = null;
     /**
      * Becomes true only when the advance request succeeds; this class never sets it back to
      * false.
      */
     static boolean iSLoadSuccess = false;

    private static ReviewManager manager;
    private static ReviewInfo reviewInfo;

    public static void initData(AppActivity app){
        mAppActivity = app;
    }

    public static void ShowPlayStarView() {

        // Returns quietly when initData or init has not run; manager is only assigned inside
        // init's UI-thread runnable.
        if (mAppActivity == null|| manager == null){
            return;
        }
        mAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Task<Void> flow = manager.launchReviewFlow(mAppActivity, reviewInfo);
                // The listener runs when the flow ends whether or not Play showed the dialog, so
                // the log does not confirm a rating.
                flow.addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        Log.e("PlayStar","星星评价完成");
                    }
                });
            }
        });
    }



    public static boolean getIsLoadSuccess(){
        return iSLoadSuccess;
    }

    /**
     * Dereferences mAppActivity directly, so initData must be called first.
     */
    public static void init() {
        // 提前加载 reviewInfo
        mAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                manager = ReviewManagerFactory.create(mAppActivity);
                Task<ReviewInfo> request =  manager.requestReviewFlow();
                request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
                    @Override
                    public void onComplete(@NonNull Task<ReviewInfo> task) {
                        Log.e("PlayStar","预加载reviewInfo成功=="+task.isSuccessful());
                        if (task.isSuccessful()){
                            // Kept for ShowPlayStarView; on failure reviewInfo and the flag keep
                            // their earlier values.
                            reviewInfo = task.getResult();
                            iSLoadSuccess = true;
                        }
                    }
                });


            }
        });


    }
}
