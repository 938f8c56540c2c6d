/*
 * Stand-in for the web browser and its Java plug-in that load SupportApplet on a page. It is the
 * applet's AppletStub, shows the applet in a window, and plays the page's script and the treemap
 * beside the applet: one event a line from standard input (see README). Not part of the jar.
 */
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Hashtable;

import fenrevel.FastHashtable;
import fenrevel.HCData;
import fenrevel.Node;
import fenrevel.Statics;
import fenrevel.SupportApplet;

public class AppletHost implements AppletStub
    {
    Hashtable params=new Hashtable();

    public boolean isActive() { return true; }
    public URL getDocumentBase() { return null; }
    public URL getCodeBase() { return null; }
    public AppletContext getAppletContext() { return null; }
    public void appletResize(int width, int height) {}
    public String getParameter(String name)
        { return (String)params.get(name); }

    public static void main(String[] args) throws Exception
        {
        AppletHost host=new AppletHost();
        for (int i=0; i<args.length; i++)
            host.params.put(args[i].substring(0,args[i].indexOf('=')),args[i].substring(args[i].indexOf('=')+1));
        SupportApplet applet=new SupportApplet();
        applet.setStub(host);
        Frame frame=new Frame("SupportApplet");
        frame.setSize(400,300);
        frame.add(applet);
        applet.init();
        frame.setVisible(true);
        applet.start();
        System.out.println("Applet info: "+applet.getAppletInfo());

        // The treemap's data, holding the boxes the applet built from its parameters.
        HCData data=new HCData();
        String[] keys={ Statics.aw, Statics.ax };
        for (int i=0; i<keys.length; i++)
            if (applet.getParam(keys[i])!=null)
                data.params.put(keys[i],applet.getParam(keys[i]));

        BufferedReader in=new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line=in.readLine())!=null; )
            {
            String[] w=line.trim().split(" ",2);
            String arg=(w.length>1) ? w[1].trim() : null;
            switch (w[0])
                {
                case "hover":
                case "hovergroup":
                    data.currentNode=node(arg,w[0].equals("hovergroup"));
                    applet.receivePOmessage(new postoffice.b_2(67109376,data));
                    break;
                case "select":
                    data.previousNode=node(arg,false);
                    break;
                case "cell":
                    applet.js_setMouseOverCellId(arg);
                    System.out.println(applet.updateCellMobox());
                    break;
                case "selectcell":
                    applet.js_setPreviousNodeId(arg);
                    break;
                case "group":
                    System.out.println(applet.updateGroupMobox(arg));
                    break;
                case "freeze":
                    applet.freezeMobox(Boolean.parseBoolean(arg));
                    System.out.println(applet.isMoboxFrozen());
                    break;
                default:
                    System.out.println("unknown event: "+line);
                }
            }
        System.exit(0);
        }

    /** A node from "name=value,..."; a value that parses as a number is a Double. */
    static Node node(String pairs, boolean group)
        {
        FastHashtable values=new FastHashtable();
        String[] kv=pairs.split(",");
        String[] names=new String[kv.length];
        for (int i=0; i<kv.length; i++)
            {
            names[i]=kv[i].substring(0,kv[i].indexOf('='));
            String v=kv[i].substring(kv[i].indexOf('=')+1);
            try { values.put(names[i],Double.valueOf(v)); }
            catch (NumberFormatException ex) { values.put(names[i],v); }
            }
        return new Node(values,names,group);
        }
    }
