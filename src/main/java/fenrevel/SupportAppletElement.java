/*
 * Gives elements a paint hook that does nothing by default, a label, and parsers that split a spec
 * into tokens and rectangles. Subclasses say which message types they take and handle those
 * messages. getSAEid hands out ids from one counter shared by all elements.
 */
package fenrevel;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.StringTokenizer;
import java.util.Vector;

import postoffice.HoneycombAppletMessage;

/**
 * An element the support applet paints and routes post-office messages to, configured from a
 * spec of tokens and rectangles.
 */
public abstract class SupportAppletElement
    {
    static int lastId = 0;
    int F;
    String label;

    public SupportAppletElement()
        {
        }

    /**
     * The shared counter is incremented before it is read, so the first id is 1, and each call
     * gives a new id, even for the same element.
     */
    public int getSAEid()
        { return ++lastId; }

    public void paint(Graphics g)
        {
        }

    public void parseLabel(String label_)
        { label=label_; }

    public String[] parseTokens(String s, String delims)
        {
        // Empty tokens are dropped, so "a;;b" gives two tokens.
        StringTokenizer st=new StringTokenizer(s,delims);
        String[] a=new String[st.countTokens()];
        for (int i=0; i<a.length; i++)
            a[i]=st.nextToken();
        return a;
        }

    /**
     * Rectangles as "x,y,width,height" separated by ';'. One that does not parse is left out.
     */
    public Rectangle[] parseRectangles(String s)
        {
        String[] specs=parseTokens(s,";");
        Vector v=new Vector();
        for (int i=0; i<specs.length; i++)
            {
            String[] n=parseTokens(specs[i],",");
            try {
                // A spec with three or five numbers is skipped, and so is "1,2,x,4" through the
                // caught exception. "10,20,200,100" gives a rectangle at 10,20 that is 200 wide
                // and 100 high.
                if (n.length==4)
                    v.addElement(new Rectangle(Integer.parseInt(n[0].trim()),Integer.parseInt(n[1].trim()),
                        Integer.parseInt(n[2].trim()),Integer.parseInt(n[3].trim())));
                }
            catch (NumberFormatException ex) {}
            }
        Rectangle[] a=new Rectangle[v.size()];
        v.copyInto(a);
        return a;
        }

    public abstract boolean subscribesTo(int t);
    public abstract boolean receivePOmessage(HoneycombAppletMessage po)
        throws Exception;
    }
