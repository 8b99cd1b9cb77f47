/*
 * A block with two CardLayout areas: a master area of fixed preferred height at the top and a
 * detail area in the centre, each holding named record panels. setPanelActual makes a named
 * panel's records the block's active set and flips the master area to it. consultar2 then fills
 * the block's keys with one ID per query row.
 */
package ralvoto;

import conexion.ConexionHsqldbFD;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Iterator;

import javax.swing.JPanel;

public class SbBloqueMultipanelMaestroDeta extends SbBloqueTabular {
    private JPanel panelM=null;
    private JPanel panelD=null;
    private Hashtable paneles=null;
    public SbBloqueMultipanelMaestroDeta(String nombre,SbRegistroHSQLDB tmp) {
        super(nombre,tmp);
        this.paneles=new Hashtable();
        panelM=new JPanel(new CardLayout());
        panelM.setPreferredSize(new Dimension(820,105));
        add(panelM,BorderLayout.NORTH);
        panelD=new JPanel(new CardLayout());
        add(panelD,BorderLayout.CENTER);
    }

    /**
     * Tipo "M" goes to the master area and any other non-empty tipo to the detail area; a null or
     * empty tipo only registers the panel by name, in no area.
     */
    public void addPanelRegistroVisual(SbPanelRegistroVisual panelRegistro,String nombre,String tipo){
        if ((tipo!=null )&&(tipo.compareTo("")!=0)){
            if (tipo.compareTo("M")==0)panelM.add(panelRegistro,nombre);
            else panelD.add(panelRegistro,nombre);
        }
        paneles.put(nombre,panelRegistro);
        panelRegistro.setBloque(this);
   }

    public void setPanelActual(String actual){
        this.registrosVisuales.clear();
        this.recordsKeys.clear();
        SbPanelRegistroVisual aux=(SbPanelRegistroVisual)paneles.get(actual);
        Iterator i= aux.getRegistrosVisuales();
        while (i.hasNext()) {
            this.addRegistroVisual((SbRegistroVisual)i.next());
        }
        this.enfocar((SbRegistroVisual)registrosVisuales.get(0));
        // Only the master area is flipped here, and not for the name "160"; the detail area is
        // reached by callers through getPanelD.
        if (actual.compareTo("160")!=0){
            CardLayout cl = (CardLayout)(this.panelM.getLayout());
            cl.show(panelM, actual);
        }
    }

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

    public JPanel getPanelD(){
        return panelD;
    }

    /**
     * Keys are reset to one "0" per visual record, then overwritten in row order by each row's ID,
     * with extra rows appended. For example, 3 records and 5 rows give 5 IDs, while 3 records and
     * 2 rows give two IDs followed by "0".
     */
    public void consultar2(Object campos[],Object valores[]){
        registrosModificados.clear();
        recordsKeys.clear();
        Iterator j=this.registrosVisuales.iterator();
        while (j.hasNext()) {
            recordsKeys.add("0");
            j.next();
        }
        try {
            ResultSet resultado=ConexionHsqldbFD.conexion_2.getResultadoConsulta(this.getName(),"ID",valores,campos,"ID");
            int i=0;
            while(resultado.next()) {
                String llave=resultado.getObject("ID").toString();
                if (i<recordsKeys.size()){
                    recordsKeys.set(i,llave);
                }else {
                    recordsKeys.add(llave);
                }
                i++;
            }
            resultado.close();
            resultado=null;
        } catch (SQLException e) {
        }
    }
}
