/*
 * Shows one block of records in two layouts: the inherited scrolling table of rows and a single
 * vertical record form. Each layout is a card of one CardLayout panel, switched by the button or
 * by setOrientacion. The table rows and the vertical record take turns being the inherited
 * registrosVisuales list that cargar works on, and the other list is parked in registrosVisualesV
 * or registrosVisualesH. Switches copy the record position between the current row and the
 * vertical record. setRegistroVertical must run before the button or setOrientacion is used, since
 * both read the vertical record at index 0.
 */
package ralvoto;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JPanel;

public class SbBloqueHV extends SbBloqueTabular implements ActionListener {
    /**
     * Each value is both a card name and a button caption; the caption names the orientation the
     * button will switch to.
     */
    public static String horizontal="HORIZONTAL";
    public static String vertical="VERTICAL";
    private JButton botonHV=null;
    private JPanel botones=null;

    /**
     * registrosVisualesH stays empty until the first switch to vertical parks the table rows here.
     */
    private ArrayList registrosVisualesV=null;
    private ArrayList registrosVisualesH=null;
    private JPanel panelHV=null;
    /**
     * The inherited constructor already put panelTabular in the centre; adding it to panelHV moves
     * it into the horizontal card, and panelHV takes the centre slot.
     */
    public SbBloqueHV(String nombre,SbRegistroHSQLDB tmp,JPanel titulos) {
        super(nombre,tmp,titulos);
        botonHV=new JButton(vertical);
        botonHV.addActionListener(this);
        botones=new JPanel();
        botones.add(botonHV);
        add(botones,BorderLayout.SOUTH);
        panelHV=new JPanel(new CardLayout());
        panelHV.add(panelTabular,horizontal);
        add(panelHV,BorderLayout.CENTER);
        CardLayout cl = (CardLayout)(panelHV.getLayout());
        cl.show(panelHV, horizontal);
        registrosVisualesV=new ArrayList();
        registrosVisualesH=new ArrayList();
    }

    /**
     * Gives the vertical record a placeholder key "0", as tabular rows get, sets its position to
     * its index in the vertical list and adds it as the VERTICAL card.
     */
    public void setRegistroVertical(SbRegistroVisual rv){
        recordsKeys.add("0");
        rv.setModificado(false);
        rv.setNuevo(true);
        rv.setBloque(this);
        registrosVisualesV.add(rv) ;
        rv.setPosicion(registrosVisualesV.size() - 1);
        panelHV.add(rv,vertical);
    }

    public SbRegistroVisual getRegistroVertical(){
        return (SbRegistroVisual)registrosVisualesV.get(0);
    }

    /**
     * Before the first switch to vertical this list is empty, so get(0) throws
     * IndexOutOfBoundsException.
     */
    public SbRegistroVisual getRegistroHorizontal(){
        return (SbRegistroVisual)registrosVisualesH.get(0);
    }

    public void actionPerformed(ActionEvent e) {
        CardLayout cl = (CardLayout)(panelHV.getLayout());
        // A VERTICAL caption means the table is showing, so the vertical record takes the current
        // row's position, or the first row's if none is current. The table rows are then parked
        // and reloaded as the vertical list; the else branch reverses this.
        if (((String)botonHV.getText()).compareTo(vertical)==0){
            cl.show(panelHV, vertical);
            botonHV.setText(horizontal);
            if (getRegistroVisualActual()!=null)getRegistroVertical().setPosicion(getRegistroVisualActual().getPosicion());
            else getRegistroVertical().setPosicion(((SbRegistroVisual)(registrosVisuales.get(0))).getPosicion());
            this.registrosVisualesH=registrosVisuales;
            this.registrosVisuales=this.registrosVisualesV;
            this.cargar();
        }else {
            cl.show(panelHV, horizontal);
            botonHV.setText(vertical);
            if (getRegistroVisualActual()!=null)getRegistroVisualActual().setPosicion(getRegistroVertical().getPosicion());
            else ((SbRegistroVisual)(registrosVisuales.get(0))).setPosicion(getRegistroVertical().getPosicion());
            this.registrosVisualesV=this.registrosVisuales;
            this.registrosVisuales=registrosVisualesH;
            this.cargar();
        }
    }

    public void setOrientacion(String orientacion){
        CardLayout cl = (CardLayout)(panelHV.getLayout());
        if (orientacion.compareTo(vertical)==0){
            cl.show(panelHV, vertical);
            botonHV.setText(horizontal);
            if (getRegistroVisualActual()!=null)getRegistroVertical().setPosicion(getRegistroVisualActual().getPosicion());
            else getRegistroVertical().setPosicion(((SbRegistroVisual)(registrosVisuales.get(0))).getPosicion());
            // Matching sizes mean the vertical list is already active, so no swap happens and a
            // repeated VERTICAL call does not park it as the table; 10 rows against 1 record swap,
            // 1 against 1 do not.
            if (this.registrosVisualesV.size()!=this.registrosVisuales.size()){
                this.registrosVisualesH=registrosVisuales;
                this.registrosVisuales=this.registrosVisualesV;
            }
            this.cargar();
        }else {
            cl.show(panelHV, horizontal);
            botonHV.setText(vertical);
            // Unlike the button, a current row here gets position 0 instead of the vertical
            // record's position.
            if (getRegistroVisualActual()!=null)getRegistroVisualActual().setPosicion(0);
            else {SbRegistroVisual sb=(SbRegistroVisual)registrosVisuales.get(0);
            sb.setPosicion(getRegistroVertical().getPosicion());
            }
            if (this.registrosVisualesH.size()!=this.registrosVisuales.size()){
                this.registrosVisualesV=this.registrosVisuales;
                this.registrosVisuales=registrosVisualesH;
            }
            this.cargar();
        }
    }

    /**
     * Switches like setOrientacion without copying positions; going horizontal also needs parked
     * table rows, so before any vertical switch the current list stays.
     */
    public void setOrientacion2(String orientacion){
        CardLayout cl = (CardLayout)(panelHV.getLayout());
        if (orientacion.compareTo(vertical)==0){
            cl.show(panelHV, vertical);
            botonHV.setText(horizontal);
            if (this.registrosVisualesV.size()!=this.registrosVisuales.size()){
                this.registrosVisualesH=this.registrosVisuales;
                this.registrosVisuales=this.registrosVisualesV;
            }
            this.cargar();
        }else {
            cl.show(panelHV, horizontal);
            botonHV.setText(vertical);
            if (this.registrosVisualesH.size()!=this.registrosVisuales.size() && this.registrosVisualesH.size() >0){
                this.registrosVisualesV=this.registrosVisuales;
                this.registrosVisuales=this.registrosVisualesH;
            }
            this.cargar();
        }
    }

    public void ocultarBoton(){
        // The empty panel takes the SOUTH slot of the BorderLayout, so the layout no longer places
        // the button panel.
        add(new JPanel(null),BorderLayout.SOUTH);
    }
}
