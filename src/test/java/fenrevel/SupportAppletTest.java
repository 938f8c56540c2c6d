/*
 * Runs SupportApplet outside a browser. start() answers getParameter from name/value pairs and
 * calls init, and pixel() paints the applet into a 400 by 300 image and reads one pixel. The
 * default spec carries the rectangle 10,20,200,100. data() gives the treemap the same kinds of
 * boxes the applet builds from its parameters. The tests drive the applet through post-office
 * messages, the page-script calls and the freeze calls, then inspect mobox and the painted pixels.
 */
package fenrevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;

import org.junit.Test;

public class SupportAppletTest
    {
    static final int NODE_MESSAGE=67109376;
    /**
     * The box background as mouseoverwin.b_2 draws it: 255,255,204.
     */
    static final int FILL=0xFFFFCC;

    /** Starts the applet with its parameters given as name, value, ... */
    static SupportApplet start(final String... parameters)
        {
        SupportApplet applet=new SupportApplet()
            {
            public String getParameter(String name)
                {
                // Steps over the name, value pairs two at a time. An unlisted name gives null, as
                // a missing applet parameter would.
                for (int i=0; i<parameters.length; i+=2)
                    if (parameters[i].equals(name))
                        return parameters[i+1];
                return null;
                }
            };
        applet.init();
        return applet;
        }

    static SupportApplet start()
        { return start("mouseover","box|10,20,200,100",Statics.ax,"Name,Sales",Statics.aw,"Name"); }

    static int pixel(SupportApplet applet, int x, int y)
        {
        BufferedImage image=new BufferedImage(400,300,BufferedImage.TYPE_INT_RGB);
        applet.paint(image.getGraphics());
        // The mask drops the top byte, so the result compares directly with FILL, and an unpainted
        // pixel gives 0.
        return image.getRGB(x,y)&0xFFFFFF;
        }

    static HCData data()
        {
        HCData data=new HCData();
        data.params.put(Statics.ax,new mouseoverwin.b_2("Name,Sales"));
        data.params.put(Statics.aw,new mouseoverwin.b_2("Name"));
        return data;
        }

    @Test
    public void aTreemapMessagePicksTheCellOrGroupBoxAndPaintsItInsideTheBounds()
        throws Exception
        {
        SupportApplet applet=start();
        HCData data=data();
        Node cell=BasicFilterTest.node(false,"Name","Acme","Sales",3.0);
        data.currentNode=cell;
        applet.receivePOmessage(new postoffice.b_2(NODE_MESSAGE,data));
        assertSame(cell,applet.mobox.node);
        assertSame(data.params.get(Statics.ax),applet.mobox.overlay);
        // 11,21 lies inside the rectangle and shows the fill. 9,21 lies left of x 10 and 215,21
        // lies right of 10 + 200, so both stay black.
        assertEquals(FILL,pixel(applet,11,21));
        assertEquals(0,pixel(applet,9,21));
        assertEquals(0,pixel(applet,215,21));

        // A group node is expected to switch the overlay to the box kept under Statics.aw.
        data.currentNode=BasicFilterTest.node(true,"Name","West");
        applet.receivePOmessage(new postoffice.b_2(NODE_MESSAGE,data));
        assertSame(data.params.get(Statics.aw),applet.mobox.overlay);

        HCData other=data();
        other.currentNode=cell;
        // A message of another type is expected not to reach the box, so hcdi stays the first
        // data.
        applet.receivePOmessage(new postoffice.b_2(NODE_MESSAGE+1,other));
        assertSame(data,applet.mobox.hcdi);
        }

    @Test
    public void aPageCellHoverShowsTheCellBoxUntilThePointerLeaves()
        {
        SupportApplet applet=start();
        applet.js_setMouseOverCellId("c7");
        assertTrue(applet.updateCellMobox());
        assertEquals("c7",applet.mobox.cellId);
        assertEquals(FILL,pixel(applet,11,21));

        applet.js_setMouseOverCellId(null);
        applet.updateCellMobox();
        assertNull(applet.mobox.overlay);
        }

    @Test
    public void aPageGroupHoverMovesTheGroupBoxAndNeedsATitleAndAttributeData()
        {
        SupportApplet applet=start();
        // The event's x-coord and y-coord are expected to move the box, so 41,61 shows the fill
        // while the default spot 11,21 does not.
        assertTrue(applet.updateGroupMobox("{\"attributeData\":{},\"eventData\":"
            +"{\"x-coord\":30,\"y-coord\":40,\"Title\":\"West\",\"cellId\":\"g1\"}}"));
        assertSame(applet.getParam(Statics.aw),applet.mobox.overlay);
        assertEquals("g1",applet.mobox.cellId);
        assertEquals(FILL,pixel(applet,41,61));
        assertFalse(FILL==pixel(applet,11,21));

        // A blank Title still returns true but clears the overlay. Without attributeData the call
        // returns false.
        assertTrue(applet.updateGroupMobox("{\"attributeData\":{},\"eventData\":"
            +"{\"x-coord\":1,\"y-coord\":1,\"Title\":\" \",\"cellId\":\"g1\"}}"));
        assertNull(applet.mobox.overlay);
        assertFalse(applet.updateGroupMobox("{\"eventData\":"
            +"{\"x-coord\":1,\"y-coord\":1,\"Title\":\"West\",\"cellId\":\"g1\"}}"));
        }

    @Test
    public void freezingKeepsTheTreemapBoxOnTheSelectedNode()
        throws Exception
        {
        SupportApplet applet=start();
        HCData data=data();
        data.currentNode=BasicFilterTest.node(false,"Name","Acme");
        applet.receivePOmessage(new postoffice.b_2(NODE_MESSAGE,data));
        Node selected=BasicFilterTest.node(false,"Name","Bolt");
        // Freezing is expected to show the previous node, and later hover messages leave it there.
        data.previousNode=selected;
        applet.freezeMobox(true);
        assertTrue(applet.isMoboxFrozen());
        assertSame(selected,applet.mobox.node);

        data.currentNode=BasicFilterTest.node(false,"Name","Core");
        applet.receivePOmessage(new postoffice.b_2(NODE_MESSAGE,data));
        assertSame(selected,applet.mobox.node);
        }

    @Test
    public void freezingKeepsThePageBoxOnTheSelectedCell()
        {
        SupportApplet applet=start();
        applet.js_setPreviousNodeId("c1");
        applet.freezeMobox(true);
        assertEquals("c1",applet.mobox.cellId);
        applet.js_setMouseOverCellId("c2");
        applet.updateCellMobox();
        assertEquals("c1",applet.mobox.cellId);

        // Unfreezing lets the next update take the hovered id c2.
        applet.freezeMobox(false);
        applet.updateCellMobox();
        assertEquals("c2",applet.mobox.cellId);
        }

    @Test
    public void aSpecWithoutARectangleLeavesTheElementUnconfiguredAndPaintsNothing()
        {
        // Three numbers cannot form a rectangle; the test expects null bounds and no paint.
        SupportApplet applet=start("mouseover","box|1,2,3");
        assertNull(applet.mobox.bounds);
        assertEquals(0,pixel(applet,2,3));
        }
    }
