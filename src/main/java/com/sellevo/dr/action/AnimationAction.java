/*
 * Starts or stops an animation on a view that a script names, choosing what to do by a numeric
 * type code plus optional comma-separated properties. The view expression in params[0] is resolved
 * through the runner's host, params[1] picks the case and params[2] supplies the per-case numbers.
 * params[3] to params[5] override the duration, repeat count and interpolator class name. Cases
 * that build an Animation share one final step that applies duration, interpolator and repeat
 * before starting it on the view. The other cases act on the view directly and start nothing
 * further.
 */
package com.sellevo.dr.action;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.sellevo.dr.config.Config;
import com.sellevo.dr.adstate.Logger;
import com.sellevo.dr.adstate.StringUtil2;
import com.sellevo.dr.view.AnimationView;
import com.sellevo.dr.view.InterstitialView;
import com.sellevo.dr.view.TableView;
import com.sellevo.dr.view.ViewElement;

import java.util.ArrayList;
import java.util.Map;

/**
 * 视图动画效果
 */
public final class AnimationAction extends Action {
    @Override
    public boolean execute(ArrayList<Object> params, ScriptRunner runner,
                           Map<String, String> executionState) {
        // Both the view expression and the type code are required; a shorter list is reported to
        // the runner as a failure.
        if (params == null || params.size() < 2) {
            return false;
        }

        String viewValue = (String) params.get(0);
        // The type is read through toString, so an Integer and a numeric String both work; a
        // non-numeric value throws NumberFormatException out of execute.
        int type = Integer.parseInt(params.get(1).toString());

        // The expression is resolved with the 'v' kind; a null result ends the action as failed
        // before any animation state is touched.
        View targetView = (View) runner.getHost().resolveExpression(viewValue, 'v', null);
        if (null == targetView) {
            return false;
        }

        final String[] propInTurn;

        if (params.size() > 2) {
            propInTurn = params.get(2).toString().split(",");
        } else {
            propInTurn = null;
        }

        // These defaults apply when the optional params are absent: one second, repeat -1 and,
        // later, a LinearInterpolator; -1 equals Animation.INFINITE, so by default a built
        // animation repeats forever.
        long duration = 1000;
        int repeat = -1;
        String interpolator = null;

        if (params.size() > 3) {
            duration = Long.parseLong(params.get(3).toString());
        }

        if (params.size() > 4) {
            repeat = Integer.parseInt(params.get(4).toString());
        }

        if (params.size() > 5) {
            interpolator = params.get(5).toString();
        }

        Animation anim = null;

        switch (type) {
            case 1:
                // Case 1 applies the view's stored bounds before spinning it a full turn around
                // its own centre; the view must be a ViewElement or the cast throws.
                StringUtil2.applyBounds(targetView, ((ViewElement) targetView).getBounds());

                anim = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                break;

            // Case 2 stops instead of starting: an AnimationView uses its own stopAnimation, any
            // other view has its animation cleared, and anim stays null.
            case 2:
                if (targetView instanceof AnimationView) {
                    ((AnimationView) targetView).stopAnimation();
                } else {
                    targetView.clearAnimation();
                }
                break;
            // Case 4 only affects a TableView; for any other view it does nothing but still
            // returns true.
            case 4: {
                if (targetView instanceof TableView) {
                    ((TableView) targetView).startAnimating();
                }
            }
            break;
            case 5: {
                float start = 0.0f;
                float end = 1.0f;

                // Case 5 fades from the first to the second value, so "0,1" fades in and "1,0"
                // fades out; with fewer than two values it throws ArrayIndexOutOfBoundsException.
                if (null != propInTurn) {
                    start = Float.parseFloat(propInTurn[0]);
                    end = Float.parseFloat(propInTurn[1]);
                }

                anim = new AlphaAnimation(start, end);
            }
            break;
            case 6: {
                float from_x = 0.0f;
                float to_x = 1.0f;
                float from_y = 0.0f;
                float to_y = 0.0f;
                int pivot_type = Animation.RELATIVE_TO_SELF;
                float x = 0.5f;
                int pivot_y_type = Animation.RELATIVE_TO_SELF;
                float y = 0.5f;

                // Case 6 needs eight values in ScaleAnimation constructor order: fromX, toX,
                // fromY, toY, pivotXType, pivotX, pivotYType, pivotY, with the pivot types given
                // as Animation constants. Without properties, X scales from 0 to 1 while Y stays
                // 0, around the centre.
                if (null != propInTurn) {
                    from_x = Float.parseFloat(propInTurn[0]);
                    to_x = Float.parseFloat(propInTurn[1]);
                    from_y = Float.parseFloat(propInTurn[2]);
                    to_y = Float.parseFloat(propInTurn[3]);
                    pivot_type = Integer.parseInt(propInTurn[4]);
                    x = Float.parseFloat(propInTurn[5]);
                    pivot_y_type = Integer.parseInt(propInTurn[6]);
                    y = Float.parseFloat(propInTurn[7]);
                }

                anim = new ScaleAnimation(from_x, to_x, from_y, to_y, pivot_type, x,
                        pivot_y_type, y);
            }
            break;
            case 7: {
                float from_x = 600.0f;
                float to_x = 0.0f;
                float from_y = 0.0f;
                float to_y = 0.0f;

                if (null != propInTurn) {
                    // Case 7 multiplies its offsets by Config.scale, so with a scale of 2.0 a
                    // script value of 100 moves 200 pixels; the 600-to-0 default slide is not
                    // scaled.
                    from_x = Float.parseFloat(propInTurn[0]) * Config.scale;
                    to_x = Float.parseFloat(propInTurn[1]) * Config.scale;
                    from_y = Float.parseFloat(propInTurn[2]) * Config.scale;
                    to_y = Float.parseFloat(propInTurn[3]) * Config.scale;
                }

                anim = new TranslateAnimation(from_x, to_x, from_y, to_y);
                // Fill-after keeps the view at its end position once the translation finishes.
                anim.setFillAfter(true);
            }
            break;
            case 8:
                Animation inAnim = new AlphaAnimation(0.0f, 1.0f);
                inAnim.setDuration(1000);
                Animation outAnim = new AlphaAnimation(1.0f, 0.0f);
                outAnim.setDuration(1000);
                // Case 8 uses one-second fade transitions and starts flipping only when the
                // InterstitialView's value list holds more than one item; with one item nothing
                // starts.
                if (targetView instanceof InterstitialView
                        && ((ArrayList<?>) ((ViewElement) targetView).getValue()).size() > 1) {
                    ((InterstitialView) targetView).setInAnimation(inAnim);
                    ((InterstitialView) targetView).setOutAnimation(outAnim);
                    ((InterstitialView) targetView).startFlipping();
                }
                break;
        }

        if (null != anim) {
            anim.setDuration(duration);

            try {
                // The interpolator param is a fully qualified class name created through its
                // no-arg constructor; if loading or creating it fails, the exception is only
                // logged and the animation keeps the interpolator it already had.
                anim.setInterpolator((interpolator == null) ? new LinearInterpolator()
                        : (Interpolator) (Class.forName(interpolator).newInstance()));
            } catch (InstantiationException e) {
                Logger.d("" + e);
            } catch (IllegalAccessException e) {
                Logger.d("" + e);
            } catch (ClassNotFoundException e) {
                Logger.d("" + e);
            }

            // Repeat and duration are set after construction, so the same params work for every
            // animation type.
            anim.setRepeatCount(repeat);
            targetView.startAnimation(anim);
        }

        // True is returned even for an unknown type code, where nothing is built or stopped.
        return true;
    }
}
