/*
 * Swing panel that shows a block's visual records either as a tabular (horizontal) card, which
 * holds the inherited scroll panel, or as a single vertical record card; one button at the bottom
 * switches between them. On each switch the active list registrosVisuales is swapped with the
 * stored horizontal or vertical list, and a clone of it is handed to the block, so the block works
 * on the view being shown. The vertical record must be registered through setRegistroVertical
 * before the button is used, because the switch reads element zero of that list. The current
 * record's header text is read by reflection before the switch and written back after the block
 * reloads.
 */
package ralvoto;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JPanel;

public class SbPanelRegistroVisualHV extends SbPanelRegistroVisual implements ActionListener
{
    /**
     * Card names in the CardLayout, also used to build the button text.
     */
    public static String horizontal = "HORIZONTAL";
    public static String vertical = "VERTICAL";
    
    private JButton botonHV = null;
    private JPanel botones = null;
    private JPanel panelHV = null;
    /**
     * Vertical records; while the vertical view is active this list is the one in
     * registrosVisuales.
     */
    private ArrayList registrosVisualesV = null;
    /**
     * Horizontal list saved here while the vertical view is active.
     */
    private ArrayList registrosVisualesH = null;
    
    /**
     * Constructor de la Clase
     * @param nombre
     * @param titulos
     */
    public SbPanelRegistroVisualHV(String nombre, JPanel titulos) 
    {
        super(nombre,titulos); 
        
        botonHV = new JButton("Vista "+vertical);
        botonHV.addActionListener(this);
        botones = new JPanel();
        botones.add(botonHV);
        add(botones,BorderLayout.SOUTH);
        panelHV = new JPanel(new CardLayout());
        // The inherited scroll panel becomes the horizontal card, which is shown first, so the
        // button starts by offering the vertical view.
        panelHV.add(panelScroll,horizontal);
        add(panelHV,BorderLayout.CENTER);
        CardLayout cl = (CardLayout)(panelHV.getLayout());
         // Muestra inicialmente horizontal
        cl.show(panelHV, horizontal);

       
        
        registrosVisualesV = new ArrayList();
        registrosVisualesV = new ArrayList();
        registrosVisualesH = new ArrayList();
    }

    /**
     * Marks the record as new and unmodified, binds it to this panel's block and adds it as the
     * vertical card; getRegistroVertical returns the first record added.
     */
    public void setRegistroVertical(SbRegistroVisual rv)
    {
       
        rv.setModificado(false);
        rv.setNuevo(true);
        rv.setBloque(bloque);
        panelHV.add(rv,vertical);
        registrosVisualesV.add(rv);
     }

    public SbRegistroVisual getRegistroVertical()
    {
        return (SbRegistroVisual)registrosVisualesV.get(0);
    }
    
    /**
     * The button text encodes the state: "Vista VERTICAL" means the horizontal view is showing.
     */
    public void actionPerformed(ActionEvent e)
    {
        boolean tmp = false;
        System.out.println("Entro Action Performed Boton");
        String textEncabezado = "";
        CardLayout cl = (CardLayout)(panelHV.getLayout());
        // Header text is captured before the switch and restored after cargarR.
        textEncabezado=getTituloVertical();
        if(botonHV.getText().compareTo("Vista "+vertical)==0)
        {
            cl.show(panelHV, vertical);
            botonHV.setText("Vista TABULAR");
            if (bloque.getRegistroVisualActual() != null)
            {
               // The vertical record takes the position of the block's current record; with no
               // current record it takes the first horizontal row's position.
               getRegistroVertical().setPosicion(bloque.getRegistroVisualActual().getPosicion());
               getRegistroVertical().setEnfocado(true);
            }
            else
            {    
               getRegistroVertical().setPosicion(((SbRegistroVisual)registrosVisuales.get(0)).getPosicion());
            }               
            registrosVisualesH = registrosVisuales;
            registrosVisuales = registrosVisualesV;
         }
        else
        {
           
            cl.show(panelHV, horizontal);
            botonHV.setText("Vista "+vertical);
            // Going back to tabular: with a current record, tmp triggers the navigation below;
            // otherwise the first row simply takes the vertical record's position.
            if (bloque.getRegistroVisualActual() != null) tmp = true;
            else
            ((SbRegistroVisual)registrosVisuales.get(0)).setPosicion(getRegistroVertical().getPosicion());
            registrosVisualesV = registrosVisuales;
            registrosVisuales = registrosVisualesH;  
        }
        // The block gets a shallow copy of the active list, so later changes to the block's list
        // leave this panel's list unchanged.
        bloque.registrosVisuales = (ArrayList)registrosVisuales.clone(); 
        if (tmp)
        {  
            // Rows 0 and 4 give the positions at the two ends of the visible window; focus goes to
            // row 0, then the block steps until it reaches the vertical record's position.
            // Example: window 10..14 with target 12 runs c=10 and c=11, so two irSiguiente calls;
            // with target 7 and prvt 10, three irAnterior calls.
            SbRegistroVisual tmpP = ((SbRegistroVisual)getRegistrosVisualesArray().get(0));
            SbRegistroVisual tmpU = ((SbRegistroVisual)getRegistrosVisualesArray().get(4));
            int rva = getRegistroVertical().getPosicion();
            int prv = tmpP.getPosicion();
            int urv = tmpU.getPosicion();
            bloque.enfocarR((SbRegistroVisual)getRegistrosVisualesArray().get(0));
            int prvt = ((SbRegistroVisual)getRegistrosVisualesArray().get(0)).getPosicion();
            
            if (rva < prv)
            {
                for (int c = prvt; c >=0; c--)
                {   
                    if (c == rva) break;
                    bloque.irAnterior();
                }
            }
            else
            {
                if (rva > urv)
                {
                    for (int c = prvt; ; c++)
                    {    
                        if (c == rva) break;
                        bloque.irSiguiente();
                    }
                }
                else
                {
                    for(int c = prv;(c<=urv);c++)
                    {
                        if(c==rva)break;
                        bloque.irSiguiente();
                    }
                }
            }
        }  
      
        // Reload happens after the list swap, so it acts on the view now showing.
        bloque.cargarR();
        setTituloVertical(textEncabezado);
      
        
    }
    
    /**
     * Both stored lists are rebound, so records in either view point to the same block.
     */
    public void setBloque(SbBloque bloque)
    {
        super.setBloque(bloque);
        Iterator i = registrosVisualesH.iterator();
        while (i.hasNext())((SbRegistroVisual)i.next()).setBloque(bloque);
        Iterator j = registrosVisualesV.iterator();
        while (j.hasNext())((SbRegistroVisual)j.next()).setBloque(bloque); 
    }
    
    
    
    public Iterator iteratorRegistroVisualesV()
    {
        return registrosVisualesV.iterator();
    }
        
    public Iterator iteratorRegistroVisualesH()
    {
       return registrosVisualesH.iterator();
    }
    
    /**
     * Switches only when the horizontal view is showing, so it forces the vertical view and does
     * nothing otherwise.
     */
    public void doClick()
    {
        if(botonHV.getText().compareTo("Vista "+vertical)==0)
        {
            botonHV.doClick();
        }
    }
    
    /**
     * @return Returns the registrosVisualesH.
     */
    public ArrayList getRegistrosVisualesH() {
        return registrosVisualesH;
    }
    /**
     * @param registrosVisualesH The registrosVisualesH to set.
     */
    public void setRegistrosVisualesH(ArrayList registrosVisualesH) {
        this.registrosVisualesH = registrosVisualesH;
    }
    /**
     * @return Returns the registrosVisualesV.
     */
    public ArrayList getRegistrosVisualesV() {
        return registrosVisualesV;
    }
    /**
     * @param registrosVisualesV The registrosVisualesV to set.
     */
    public void setRegistrosVisualesV(ArrayList registrosVisualesV) {
        this.registrosVisualesV = registrosVisualesV;
    }
    
    /**
     * Returns the active list, whichever view is showing.
     */
    public ArrayList getRegistrosVisualesArray()
    {
        return registrosVisuales;
    }
    
    public void setRegistrosVisualesArray(ArrayList l)
    {
         registrosVisuales = l;
    }
    
    /**
     * Calls the public no-argument getTextEncabezado of the current record's runtime class; with
     * no current record, or if a reflection exception is caught and printed, the result is "".
     */
    public String getTituloVertical()
    {
        String textEncabezado="";
        Object auxiliar = bloque.getRegistroVisualActual();
        if (auxiliar == null) return textEncabezado;
        String clsname = auxiliar.getClass().getName();
        try
        {
            Method metodo = auxiliar.getClass().getMethod("getTextEncabezado",null);
            Class c = metodo.getReturnType();
            textEncabezado = metodo.invoke(auxiliar,null).toString();
            if(textEncabezado == null)textEncabezado = "";
        }
        catch (java.lang.SecurityException e1)
        {
            e1.printStackTrace();
        }
        catch (java.lang.NoSuchMethodException e1)
        {
            e1.printStackTrace();
        }
        catch (java.lang.IllegalArgumentException e2)
        {
            e2.printStackTrace();
        }
        catch (java.lang.IllegalAccessException e2)
        {
            e2.printStackTrace();
        }
        catch (java.lang.reflect.InvocationTargetException e2)
        {
            e2.printStackTrace();
        }
        
      return textEncabezado;
    }
    
    
    /**
     * Calls setTextEncabezado(String) on the current record by reflection; with no current record
     * nothing happens, and reflection exceptions are only printed.
     */
    public void setTituloVertical(String textEncabezado)
    {  
        Object auxiliar = bloque.getRegistroVisualActual();
        if (auxiliar == null) return;
        String clsname = auxiliar.getClass().getName();
        try
        {
            Class [] parametros = {java.lang.String.class};
            Method metodo = auxiliar.getClass().getMethod("setTextEncabezado", parametros);
            Object [] paramin = {textEncabezado};
            metodo.invoke(auxiliar,paramin);
           
        }
        catch (java.lang.SecurityException e1)
        {
            e1.printStackTrace();
        }
        catch (java.lang.NoSuchMethodException e1)
        {
            e1.printStackTrace();
        }
        catch (java.lang.IllegalArgumentException e2)
        {
            e2.printStackTrace();
        }
        catch (java.lang.IllegalAccessException e2)
        {
            e2.printStackTrace();
        }
        catch (java.lang.reflect.InvocationTargetException e2)
        {
            e2.printStackTrace();
        }
    }
    
    
}
