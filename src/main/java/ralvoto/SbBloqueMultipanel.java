/*
 * Keeps named record panels as cards of one CardLayout panel and makes one of them the block's
 * active set. setPanelActual empties the inherited record and key lists, refills them from the
 * chosen panel's records and shows that panel's card.
 */
package ralvoto;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.util.Hashtable;
import java.util.Iterator;

import javax.swing.JPanel;

public class SbBloqueMultipanel extends SbBloqueTabular {
    private JPanel panel=null;
    private Hashtable paneles=null;
    public SbBloqueMultipanel(String nombre,SbRegistroHSQLDB tmp) {
        super(nombre,tmp);
        this.paneles=new Hashtable();
        panel=new JPanel(new CardLayout());
        add(panel,BorderLayout.CENTER);
    }

    public void addPanelRegistroVisual(SbPanelRegistroVisual panelRegistro,String nombre){
        panel.add(panelRegistro,nombre);
        paneles.put(nombre,panelRegistro);
        panelRegistro.setBloque(this);
   }

    /**
     * The name must have been registered and its panel must hold at least one record, or the
     * lookup or get(0) fails.
     */
    public void setPanelActual(String actual){
        this.registrosVisuales.clear();
        this.recordsKeys.clear();
        SbPanelRegistroVisual aux=(SbPanelRegistroVisual)paneles.get(actual);
        Iterator i= aux.getRegistrosVisuales();
        while (i.hasNext()) {
            this.addRegistroVisual((SbRegistroVisual)i.next());
        }
        this.enfocar((SbRegistroVisual)registrosVisuales.get(0));
        CardLayout cl = (CardLayout)(this.panel.getLayout());
        cl.show(panel, actual);
    }

    /**
     * Bookkeeping only: a placeholder key and the list index as position; the record is not added
     * to any container here.
     */
    public void addRegistroVisual(SbRegistroVisual rv){
        recordsKeys.add("0");
        rv.setBloque(this);
        registrosVisuales.add(rv) ;
        rv.setPosicion(registrosVisuales.size() - 1);
     }

    public void setRegistroVisual(SbRegistroVisual registroVisual) {
    }

    public SbPanelRegistroVisual getPanel(String nombre){
        return (SbPanelRegistroVisual)this.paneles.get(nombre);
    }
}
