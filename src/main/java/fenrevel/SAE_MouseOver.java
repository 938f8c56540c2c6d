/*
 * Draws a mouse-over overlay inside one rectangle of the applet. The element is built from the
 * applet's "mouseover" parameter, whose first rectangle becomes bounds. Content comes from one of
 * two sources: post-office messages that carry a data interface holding nodes, or the update calls
 * that take cell ids and event data from the applet while hcdi is null. Each update chooses an
 * overlay from group or cell parameters, and paint draws it or clears the area. The frozen flag
 * keeps the overlay on a starting node instead of following the hover.
 */
package fenrevel;

import java.awt.Graphics;
import java.awt.MediaTracker;
import java.awt.Rectangle;

import postoffice.HoneycombAppletMessage;

public class SAE_MouseOver extends SupportAppletElement
    {
    /**
     * subscribesTo accepts only this exact value, and getSubscriptions reports the same value.
     */
    int subscription=67109376;
    mouseoverwin.b_2 overlay;
    Rectangle bounds;
    FastHashtable table;
    NodeInterface node;
    HCDataInterface hcdi;
    SupportApplet applet;
    boolean frozen = false;
    String cellId = null;
    int xCoord = -1;
    int yCoord = -1;
    /**
     * Only updateCellMobox and updateGroupMobox synchronize on this lock.
     */
    Object lock = new Object();

    public SAE_MouseOver(SupportApplet applet_, MediaTracker tracker, String spec)
        {
        super();
        // An early return leaves bounds null, so paint draws nothing.
        if (applet_==null || spec==null)
            return;

        F=getSAEid();
        applet=applet_;
        if(!parseSpec(applet_,spec))
            {
            System.err.println("ERROR: SupportApplet: can't parse '"+spec+"'");
            return;
            }
        }

    public static SupportAppletElement[] generateControls( SupportApplet applet, Object l, MediaTracker tracker )  {
        String spec = applet.getParameter("mouseover");
        // The array is empty when the parameter is absent and holds one element otherwise.
        SupportAppletElement[] controls=new SupportAppletElement[0];
        if(spec!=null)
            {
            controls=new SupportAppletElement[1];
            controls[0]=new SAE_MouseOver(applet,tracker,spec);
            }
        return controls;
        }

    public boolean subscribesTo(int t) {return (t==subscription);}
    public int getSubscriptions()
        { return subscription; }
    public boolean receivePOmessage(HoneycombAppletMessage po)
        throws Exception
        {
        hcdi = ((postoffice.b_2)po).hcdi;
        // While frozen, the element follows the current node only if there is no previous node. If
        // the previous node is the one already shown, it returns without repainting; otherwise it
        // switches to the previous node.
        if (frozen)
        {
            if (hcdi.getPreviousNode() == null)
                // first hover
                node = hcdi.getCurrentNode();
            else if (hcdi.getPreviousNode()== node)
                // same as hover we froze on
                return true;
            else
                node = hcdi.getPreviousNode();
        }
        else
            node = hcdi.getCurrentNode();
        // A null node clears the overlay, and paint then fills the area with the background
        // colour.
        if (node == null)
            overlay=null;
        else if (node.isGroup())
            overlay=((mouseoverwin.b_2)hcdi.getParam(Statics.aw));
        else
            overlay=((mouseoverwin.b_2)hcdi.getParam(Statics.ax));
        applet.repaint();
        return true;
        }

    public void paint(Graphics g)
        {
        super.paint(g);
        // An element whose spec did not parse has no bounds and draws nothing.
        if (bounds==null)
            return;
        // Drawing goes on a clipped copy, so the clip does not touch the applet's own graphics;
        // the copy is disposed at the end.
        Graphics ng = g.create();
        ng.clipRect(bounds.x,bounds.y,bounds.width,bounds.height);
	if (overlay==null)
	    {
	    ng.setColor(applet.getBackground());
	    ng.fillRect(bounds.x,bounds.y,bounds.width,bounds.height);
	    }
	else
	    {
            try {
	    // A non-null hcdi means the message path, which draws from the node. Otherwise the cell
	    // path draws from cellId and the coordinates set by updateGroupMobox.
	    if (hcdi != null) {
            overlay.a(ng,hcdi,bounds.width,0,node);
            overlay.b(ng,hcdi,bounds.x,bounds.y);
            }
            else {
                overlay.a(ng, applet,bounds.width,0,cellId, xCoord, yCoord);
                overlay.b(ng, null,bounds.x,bounds.y);
            }
        }
        catch (Exception ex) {ex.printStackTrace();}
	    }
        ng.dispose();
        }

    /**
     * Freezing jumps to the previous node, or to the previous cell id when there is no data
     * interface, if it differs from what is shown. Unfreezing only clears the flag; the overlay
     * stays until the next update.
     */
    public void freezeMobox(boolean trueorfalse)
        {this.frozen=trueorfalse;
        if (frozen)
        {
            // throw away hover, we started with a previous node and it changed
            if (hcdi != null && hcdi.getPreviousNode()!=null) {
                if (hcdi.getPreviousNode()!= node)
                {
                    // starting node
                    node = hcdi.getPreviousNode();
                    overlay=(mouseoverwin.b_2)hcdi.getParam(node.isGroup() ? Statics.aw : Statics.ax);
                    applet.repaint();
                }
            }
            // may need to update mobox from previous node
            else if (hcdi == null)
            {
                String previousId = applet.js_getPreviousNodeId();
                System.out.println("freezeMobox: previousNodeId = " + previousId);
                if (previousId != null && !previousId.equals(cellId)) {
                    cellId = previousId;
                    overlay=(mouseoverwin.b_2)applet.getParam(Statics.ax);
                    applet.repaint();
                }
            }
        }

        }

    public boolean isMoboxFrozen()
        {return frozen;}

    public boolean updateCellMobox() {
        synchronized (lock) {
        if (frozen)
        {
            // While frozen, a previous id equal to the shown cell changes nothing. Another
            // previous id is taken, and with no previous id the current mouse-over cell is used.
            String previousId = applet.js_getPreviousNodeId();
            if (previousId != null) {
                if (previousId.equals(cellId))
                    // don't move, same as original cell
                    return true;
                cellId = previousId;
            }
            else
                cellId = applet.js_getMouseOverCellId();
        }
        else
            cellId = applet.js_getMouseOverCellId();
        if (cellId == null) {
            // mouse was moved out of a cell
            overlay = null;
        }
        else
            overlay=(mouseoverwin.b_2)applet.getParam(Statics.ax);
        return true;
        }
    }

    public boolean updateGroupMobox(Object table) {
        synchronized (lock) {
        try {
        // Reads the coordinates, title and cellId from the "eventData" section of the table's
        // string form. A missing or blank title hides the overlay. If parsing fails, the error is
        // printed, false is returned, and any fields already set stay as they are.
        e.a.f parser = new e.a.f(table.toString());
        parser.f("attributeData");
        e.a.f eventData = parser.f("eventData");
        xCoord  = eventData.d("x-coord");
        yCoord = eventData.d("y-coord");
        String title = eventData.h("Title");
        cellId = eventData.h("cellId");
        if (title == null    || title.trim().length() == 0)
            overlay = null;
        else
            overlay = (mouseoverwin.b_2)applet.getParam(Statics.aw);
        return true;
        }
        catch (Exception ex) {ex.printStackTrace(); return false;}
        }
    }

    private boolean parseSpec(SupportApplet applet, String spec)
        {
        if(spec==null)
            return false;

        // The spec must split on "|" into exactly two parts, a label and at least one rectangle;
        // only the first rectangle is kept.
        String[] parts=parseTokens(spec,"|");
        if (parts.length!=2)
            return false;
        parseLabel(parts[0]);
        
        Rectangle[] rectangles=parseRectangles(parts[1]);
        if (rectangles.length==0)
            return false;		// need at least one coordinate
        bounds = rectangles[0];
        return true;
	}
    }
