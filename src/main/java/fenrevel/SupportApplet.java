/*
 * Builds its elements once in init through SAE_MouseOver.generateControls, keeps the first as the
 * mouseover box, and turns the group and cell parameters into mouseoverwin.b_2 boxes kept in
 * params. Painting and post-office messages go to the elements in array order, and a message
 * reaches only the elements whose subscribesTo accepts its type. The js_ setters only store ids.
 * The freeze and update calls go to mobox, so they need init to have produced at least one
 * element; both update calls repaint after delegating.
 */
package fenrevel;

import java.applet.Applet;
import java.awt.Graphics;
import java.awt.MediaTracker;

import postoffice.HoneycombAppletMessage;

/**
 * The support applet beside the treemap. It paints its elements, routes the treemap's messages to
 * them and takes the page script's calls for the mouseover box.
 */
public class SupportApplet extends Applet
    {
    SupportAppletElement[] elements=new SupportAppletElement[0];
    SAE_MouseOver mobox;
    FastHashtable params=new FastHashtable();
    String mouseOverCellId;
    String previousNodeId;

    public void init()
        {
        // With no elements, mobox stays null.
        elements=SAE_MouseOver.generateControls(this,null,new MediaTracker(this));
        if (elements.length>0)
            mobox=(SAE_MouseOver)elements[0];
        // An absent parameter leaves its key out of params, so getParam returns null for it.
        String[] keys={ Statics.aw, Statics.ax };
        for (int i=0; i<keys.length; i++)
            if (getParameter(keys[i])!=null)
                params.put(keys[i],new mouseoverwin.b_2(getParameter(keys[i])));
        }

    public String getAppletInfo()
        { return "Build "+C.BUILD_ID+", "+C.BUILD_DATE; }

    public Object getParam(String key)
        { return params.get(key); }

    public void paint(Graphics g)
        {
        for (int i=0; i<elements.length; i++)
            elements[i].paint(g);
        }

    public void receivePOmessage(HoneycombAppletMessage po)
        throws Exception
        {
        for (int i=0; i<elements.length; i++)
            if (elements[i].subscribesTo(po.type))
                elements[i].receivePOmessage(po);
        }

    public void js_setMouseOverCellId(String id)
        { mouseOverCellId=id; }
    public String js_getMouseOverCellId()
        { return mouseOverCellId; }
    public void js_setPreviousNodeId(String id)
        { previousNodeId=id; }
    public String js_getPreviousNodeId()
        { return previousNodeId; }

    public void freezeMobox(boolean trueorfalse)
        { mobox.freezeMobox(trueorfalse); }
    public boolean isMoboxFrozen()
        { return mobox.isMoboxFrozen(); }

    public boolean updateCellMobox()
        {
        boolean result=mobox.updateCellMobox();
        repaint();
        return result;
        }

    public boolean updateGroupMobox(Object table)
        {
        boolean result=mobox.updateGroupMobox(table);
        repaint();
        return result;
        }
    }
