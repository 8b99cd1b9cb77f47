/*
 * Scrollable Swing panel that stacks record views vertically, keeps them in a list and passes a
 * shared block to each one. Records enter through addRegistroVisual, which marks them new and
 * unmodified, gives them the current block and places them top to bottom. setBloque later pushes a
 * new block to every record already added. An optional header panel sits above the records inside
 * the scrolled view.
 */
package ralvoto;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class SbPanelRegistroVisual extends JPanel
{
    /**
     * Record views in insertion order; a raw list whose elements setBloque casts to
     * SbRegistroVisual.
     */
    protected ArrayList registrosVisuales = null;
    protected JPanel panelRegistros = null;
    protected JScrollPane panelScroll = null;
    protected String nombre = null;
    protected SbBloque bloque = null;
    
    
    /**
     * Constructor de la Clase
     * @param nombre
     * @param titulos
     */
    public SbPanelRegistroVisual(String nombre, JPanel titulos) 
    {
        super();
        this.nombre = nombre;
        registrosVisuales = new ArrayList();
        panelRegistros = new JPanel();
        panelScroll = new JScrollPane();
        // The BorderLayout wrapper keeps the titles above the records, so both scroll together
        // inside one viewport.
        JPanel adicionar = new JPanel(new BorderLayout());
        adicionar.add(titulos,BorderLayout.NORTH);
        adicionar.add(panelRegistros,BorderLayout.CENTER);
        panelScroll.setViewportView(adicionar);
        setLayout(new BorderLayout());    
        add(panelScroll,BorderLayout.CENTER);
    }

    /**
     * Constructor de la Clase
     * @param nombre
     */
    public SbPanelRegistroVisual(String nombre)
    {
        super();
        this.nombre = nombre;
        registrosVisuales = new ArrayList();
        panelRegistros = new JPanel();
        panelScroll = new JScrollPane();    
        JPanel adicionar = new JPanel(new BorderLayout());
        adicionar.add(panelRegistros,BorderLayout.CENTER);
        panelScroll.setViewportView(adicionar);
        setLayout(new BorderLayout());    
        add(panelScroll,BorderLayout.CENTER);
    }

    /**
     * Adiciona un Registro Visual al Array
     * @param rv
     */
    public void addRegistroVisual(SbRegistroVisual rv)
    {
        registrosVisuales.add(rv);
        // A record always starts as new and unmodified; the block it gets may still be null if
        // setBloque has not been called, and a later setBloque replaces it.
        rv.setModificado(false);
        rv.setNuevo(true);
        rv.setBloque(bloque);
        // The vertical layout is set again on every add, so records stack top to bottom in the
        // order they were added.
        panelRegistros.setLayout(new BoxLayout(panelRegistros,BoxLayout.Y_AXIS));
        panelRegistros.add(rv);
    }
    
    /**
     * The iterator reads the live list, so adding a record while iterating makes the next iterator
     * step fail.
     */
    public Iterator getRegistrosVisuales()
    {
        return registrosVisuales.iterator();
    }    

    /**
     * Stores the block for records added later and applies it to all records already present.
     */
    public void setBloque(SbBloque bloque)
    {
        this.bloque = bloque;
        Iterator i = registrosVisuales.iterator();
        while (i.hasNext())((SbRegistroVisual)i.next()).setBloque(bloque); 
    }
    
    /**
     * Obtiene el nombre
     * @return String
     */
    public String getNombre()
    {
        return nombre;
    }
}
