package postoffice;

/**
 * A message posted between the treemap and the support applet's elements, routed by its type.
 */
public class HoneycombAppletMessage
    {
    public int type;

    public HoneycombAppletMessage(int type_)
        { type=type_; }
    }
