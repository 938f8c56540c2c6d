package mouseoverwin;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;

import fenrevel.HCDataInterface;
import fenrevel.NodeInterface;
import fenrevel.SupportApplet;

/**
 * The mouseover box: one line "column: value" for each column of its parameter, a comma-separated
 * list. a(...) lays it out, b(...) draws it.
 */
public class b_2
    {
    String[] columns;
    String[] lines=new String[0];
    int width;
    int top;
    int dx;
    int dy;

    public b_2(String columns_)
        { columns=columns_.split(","); }

    public void a(Graphics g, HCDataInterface hcdi, int width_, int top_, NodeInterface node)
        {
        lines=new String[columns.length];
        for (int i=0; i<columns.length; i++)
            {
            Object v=node.getData(columns[i]);
            lines[i]=columns[i]+": "+(v==null ? "" : v.toString());
            }
        place(width_,top_,0,0);
        }

    /**
     * A page cell is known only by its id; when x and y are both given the box moves by them.
     */
    public void a(Graphics g, SupportApplet applet, int width_, int top_, String cellId, int x, int y)
        {
        lines=new String[] { cellId };
        if (x>=0 && y>=0)
            place(width_,top_,x,y);
        else
            place(width_,top_,0,0);
        }

    void place(int width_, int top_, int dx_, int dy_)
        {
        width=width_;
        top=top_;
        dx=dx_;
        dy=dy_;
        }

    public void b(Graphics g, HCDataInterface hcdi, int x, int y)
        {
        FontMetrics fm=g.getFontMetrics();
        x+=dx;
        y+=top+dy;
        int h=fm.getHeight()*lines.length+4;
        g.setColor(new Color(255,255,204));
        g.fillRect(x,y,width-1,h);
        g.setColor(Color.black);
        g.drawRect(x,y,width-1,h);
        for (int i=0; i<lines.length; i++)
            g.drawString(lines[i],x+4,y+2+fm.getAscent()+i*fm.getHeight());
        }
    }
