/*
 * Turns ViewConfig nodes from the data source's data map into Android views that implement
 * ViewElement. createView computes a frame relative to a parent point, makes the class for the
 * node's type, then wires data source, config, bounds, per-event script runners, click binding and
 * name. attachTree does this down through the children, adding each child to its parent ViewGroup
 * and restarting its "viewload" script. attachById and createById build a tree from a config
 * looked up by id and record the root view, when one is made, in the data source's views map under
 * that id.
 */
package com.sellevo.dr.view.assist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sellevo.dr.action.ScriptRunner;
import com.sellevo.dr.adstate.FrameBounds;
import com.sellevo.dr.adstate.StringUtil2;
import com.sellevo.dr.config.Config;
import com.sellevo.dr.view.AnimationView;
import com.sellevo.dr.view.EditTextView;
import com.sellevo.dr.view.HtmlView;
import com.sellevo.dr.view.ImageElementView;
import com.sellevo.dr.view.InterstitialView;
import com.sellevo.dr.view.SimpleView;
import com.sellevo.dr.view.TableView;
import com.sellevo.dr.view.TextElementView;
import com.sellevo.dr.view.VideoElementView;
import com.sellevo.dr.view.ViewElement;
import com.sellevo.dr.viewloader.ViewBinder;
import com.sellevo.dr.viewloader.ViewLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 视图建造器
 */
public final class ViewBuilder {

    
    /**
     * Must also be a ViewLoader, because createView casts it to get the Android Context.
     */
    private ViewBinder dataSource;

    public ViewBuilder(ViewBinder dataSource) {
        this.dataSource = dataSource;
    }
    
    @SuppressWarnings("unused")
	private View createTree(ViewConfig node) {
        FrameBounds point = new FrameBounds();
        return this.createViewTree(node, point);
    }

    private View attachTree(ViewConfig node, View parent, boolean render) {
        FrameBounds point = null;
        // A child's frame is derived from its parent's bounds through FrameBounds.fromSize; a
        // parent that is not an element gives the origin with Config.offsetX and Config.offsetY.
        if (parent instanceof ViewElement) {
            ViewElement box = (ViewElement) parent;
            point = FrameBounds.fromSize(box.getBounds());
        } else {
            point = new FrameBounds(0.0f, 0.0f, Config.offsetX, Config.offsetY);
        }

        final View hView = this.createView(node, point);

        // With render false the view is made but neither added to the parent nor given its
        // "viewload" run; attachById uses this for the root.
        if (render) {
            if (null != hView) {
                final ViewGroup vGroup = (ViewGroup) parent;
                vGroup.addView(hView);

                final ViewElement element = (ViewElement) hView;

                // view load script
                final Map events = element.getActions();
                if (null != events) {
                    // Runs after addView, so the script finds the view already in the hierarchy.
                    final ScriptRunner runner = (ScriptRunner) events.get("viewload");

                    if (null != runner) {
                        runner.restart();
                    }
                }
            }
        }

        // attach child views
        if (null != node.getChildren()) {
            if (0 < node.getChildren().size()) {
                for (Iterator iterator = node.getChildren().iterator(); iterator.hasNext();) {
                    ViewConfig config = (ViewConfig) iterator.next();
                    // Children are always attached with render true and in list order, so later
                    // children are added after, and drawn above, earlier ones; the new view must
                    // then be a ViewGroup.
                    this.attachTree(config, hView, true);
                }
            }
        }

        return hView;
    }

    private View createViewTree(ViewConfig node, FrameBounds point) {
        final View hView = this.createView(node, point);

        if (null != hView) {
            // The root is made at the given point but added to no parent and its "viewload" script
            // is not run; only its children get both.
            for (Iterator iterator = node.getChildren().iterator(); iterator.hasNext();) {
                ViewConfig config = (ViewConfig) iterator.next();
                this.attachTree(config, hView, true);
            }
        }

        return hView;
    }

    /**
     * 创建一个view的实例
     * 如果第三个参数为true，还要为新生成的实例加载到树上
     */
    private View attachView(ViewConfig node, View parent, boolean render) {
    	
        // Same steps as attachTree for this node, with the children handed to attachTree.
        FrameBounds point = null;
        if (parent instanceof ViewElement) {
            ViewElement box = (ViewElement) parent;
            point = FrameBounds.fromSize(box.getBounds());
        } else {
            point = new FrameBounds(0.0f, 0.0f, Config.offsetX, Config.offsetY);
        }
        
        final View hView = this.createView(node, point);

        if (render) {
            if (null != hView) {
                final ViewGroup vGroup = (ViewGroup) parent;
                vGroup.addView(hView);

                final ViewElement element = (ViewElement) hView;

                // view load script
                final Map events = element.getActions();
                if (null != events) {
                    final ScriptRunner runner = (ScriptRunner) events.get("viewload");

                    if (null != runner) {
                        runner.restart();
                    }
                }
            }
        }

        // attach child views
        if (null != node.getChildren())
            if (0 < node.getChildren().size())
                for (Iterator iterator = node.getChildren().iterator(); iterator.hasNext();) {
                    ViewConfig config = (ViewConfig) iterator.next();
                    this.attachTree(config, hView, true);
                }

        return hView;
    }
    
    /**
     * 创建一个view的实例
     */
    private View createView(ViewConfig node, FrameBounds point) {

        // The node's frame is resolved against the parent point and the node's alignment before
        // the view exists.
        FrameBounds frame = StringUtil2.computeBounds(point, node.getFrame(), node.getAlign());
        final Context context = ((ViewLoader)this.dataSource).getContext();
        
        ViewElement viewInstance = null;

        // A type with no case leaves viewInstance null, and the method returns null without wiring
        // anything.
        switch (node.getType()) {
            
 		case DRViewSimple:
 			viewInstance = new SimpleView(context);
 			break;
 		case DRViewImage:
 			viewInstance = new ImageElementView(context);
 			break;
 		case DRViewText:
 			viewInstance = new TextElementView(context);
 			break;
 		case DREditText:
 			viewInstance = new EditTextView(context);
 			break;
 		case DRViewHtml:
 			viewInstance = new HtmlView(context);
 			break;
 		case DRViewMedia:
 			viewInstance = new VideoElementView(context);
 			break;
 		case DRViewTable:
 			viewInstance = new TableView(context);
 			break;
 		case DRViewInterstitial:
 			viewInstance = new InterstitialView(context);
 			break;
 		case DRViewAnimation:
 			viewInstance = new AnimationView(context);
 			break;
         }

        if (null != viewInstance) {
        	viewInstance.setDataSource(this.dataSource);
        	// Config is set before bounds because TextElementView.setBounds reads the config
        	// frame.
        	viewInstance.setConfig(node);
        	viewInstance.setBounds(frame);
        	
        	if (null != node.getActions()) {
        		// 每个事件的动作列表生成本视图的脚本执行器
        		Map actions = new HashMap();
        		for (Iterator iterator = node.getActions().keySet().iterator(); iterator.hasNext();) {
        			String event = (String) iterator.next();
        			// Each event's action list becomes its own ScriptRunner bound to this view, so
        			// actions {"click": [...], "viewload": [...]} give two runners and a click
        			// listener.
        			actions.put(event, ScriptRunner.create((View) viewInstance, (ArrayList) node.getActions().get(event)));
        		}
        		viewInstance.setActions(actions);
        		if (actions.containsKey("click")) {
        			// Only views with a "click" runner get a listener.
        			ClickBinder.getInstance().bindClick((View) viewInstance);
        		}
            }
        	
            if (null != node.getName()) {
            	viewInstance.setName(node.getName());
            }
        }

        return (View) viewInstance;
    }
    
    /**
     * 依据id创建view树（不加入parent），并登记到views中
     */
    public final View attachById(String id, View parent, boolean render) {
        
        final ViewConfig viewConfig = (ViewConfig) this.dataSource.getDataMap().get(id);

        // render is false, so the root is built but not added to parent; only its descendants are
        // attached.
        final View view = this.attachTree(viewConfig, parent, false);
        
        
        if (null != view) {
            final Map views = this.dataSource.getViews();
            views.put(id, view);
        }

        return view;
    }
    
    public final View createById(String elementId, FrameBounds point) {
    	// 依据id取得viewconfig
        final ViewConfig viewConfig = (ViewConfig) this.dataSource.getDataMap().get(elementId);
        
        View view = null;
               
        // An unknown id gives null, and nothing is registered.
        if (null != viewConfig) {
            view = this.createViewTree(viewConfig, point);
        }

        if (null != view) {
            final Map views = this.dataSource.getViews();
            views.put(elementId, view);
        }

        return view;
    }
  

}
