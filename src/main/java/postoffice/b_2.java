package postoffice;

import fenrevel.HCDataInterface;

/**
 * A message that carries the treemap's data.
 */
public class b_2 extends HoneycombAppletMessage
    {
    public HCDataInterface hcdi;

    public b_2(int type_, HCDataInterface hcdi_)
        {
        super(type_);
        hcdi=hcdi_;
        }
    }
