/*
 * Lays out a block of records as a vertical stack of row components inside a scroll pane, with a
 * titles panel above and, in some constructors, a totals panel below. Each constructor calls the
 * inherited constructor and then the sbInit variant matching its panels. addRegistroVisual appends
 * rows, giving each a placeholder "0" key and its list index as position. Subclasses reach the
 * scroll pane through panelTabular.
 */
package ralvoto;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

public class SbBloqueTabular extends SbBloque {
    private JScrollBar barraScroll;
    private JPanel panelScroll;
    /**
     * Protected so subclasses can move the whole table elsewhere; SbBloqueHV puts it in one card
     * of its CardLayout.
     */
    protected JScrollPane panelTabular;
    private JPanel panelRegistros;
    private JPanel paneltotales;


  public SbBloqueTabular(String name,SbRegistroHSQLDB tmp) {
    super(name,tmp);
    // Build failures are printed, and the block keeps whatever parts were built before the
    // exception.
    try  {
      sbInit(new JPanel());
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

    public SbBloqueTabular(String name,SbRegistroHSQLDB reg, JPanel titulos) {
        super(name,reg);
        try  {
          sbInit(titulos);
        }
        catch(Exception e) {
          e.printStackTrace();
        }
      }

    public SbBloqueTabular(String name,SbRegistroHSQLDB tmp, JPanel titulos,JPanel totales) {
      super(name,tmp);
      try  {
        sbInit(titulos,totales);
      }
      catch(Exception e) {
        e.printStackTrace();
      }
    }

    public SbBloqueTabular(String name,SbRegistroHSQLDB tmp, JPanel titulos,JPanel totales,JPanel cofi,JPanel blanco) {
        super(name,tmp);
        try  {
          sbInit(titulos,totales,cofi,blanco);
        }
        catch(Exception e) {
          e.printStackTrace();
        }
      }

    public SbBloqueTabular(String name,SbRegistroHSQLDB tmp, JPanel titulos,JPanel totales,JPanel blanco) {
        super(name,tmp);
        try  {
          sbInit(titulos,totales,blanco);
        }
        catch(Exception e) {
          e.printStackTrace();
        }
      }

    /**
     * Titles sit north of the row stack in one BorderLayout panel, and that whole panel is what
     * scrolls, so the titles scroll with the rows.
     */
    private void sbInit(JPanel titulos) {
        this.barraScroll=new JScrollBar();
        this.barraScroll.setPreferredSize(new Dimension(20,0));
        this.panelScroll=new JPanel();
        this.panelScroll.add(barraScroll);
        this.panelRegistros=new JPanel();
        JPanel adicionar=new JPanel(new BorderLayout());
        adicionar.add(titulos,BorderLayout.NORTH);
        adicionar.add(panelRegistros,BorderLayout.CENTER);
        this.panelTabular=new JScrollPane(adicionar);
        add(panelTabular, BorderLayout.CENTER);
    }

    private void sbInit(JPanel titulos,JPanel totales) {
      this.barraScroll=new JScrollBar();
      this.barraScroll.setPreferredSize(new Dimension(20,0));
      this.panelScroll=new JPanel();
      this.panelScroll.add(barraScroll);
      this.panelRegistros=new JPanel();
      JPanel adicionar=new JPanel(new BorderLayout());
      adicionar.add(titulos,BorderLayout.NORTH);
      adicionar.add(panelRegistros,BorderLayout.CENTER);
      adicionar.add(totales,BorderLayout.SOUTH);
      this.panelTabular=new JScrollPane(adicionar);
      add(panelTabular, BorderLayout.CENTER);
      }

    private void sbInit(JPanel titulos,JPanel totales,JPanel cofi,JPanel blanco) {
        this.barraScroll=new JScrollBar();
        this.barraScroll.setPreferredSize(new Dimension(20,0));
        this.panelScroll=new JPanel();
        this.panelScroll.add(barraScroll);
        this.panelRegistros=new JPanel();
        // The blanco argument is replaced by a new panel here, which stacks titulos above cofi as
        // the north part of the table.
        blanco=new JPanel(new BorderLayout());
        blanco.add(cofi,BorderLayout.SOUTH);
        blanco.add(titulos,BorderLayout.NORTH);

        JPanel adicionar=new JPanel(new BorderLayout());
        adicionar.add(blanco,BorderLayout.NORTH);
        adicionar.add(panelRegistros,BorderLayout.CENTER);
        adicionar.add(totales,BorderLayout.SOUTH);
        this.panelTabular=new JScrollPane(adicionar);
        add(panelTabular, BorderLayout.CENTER);
        }

    private void sbInit(JPanel titulos,JPanel totales,JPanel blanco) {
        this.barraScroll=new JScrollBar();
        this.barraScroll.setPreferredSize(new Dimension(20,0));
        this.panelScroll=new JPanel();
        this.panelScroll.add(barraScroll);
        this.panelRegistros=new JPanel();
        blanco=new JPanel(new BorderLayout());
        blanco.add(titulos,BorderLayout.NORTH);
        JPanel adicionar=new JPanel(new BorderLayout());
        adicionar.add(titulos,BorderLayout.NORTH);
        adicionar.add(panelRegistros,BorderLayout.CENTER);
        adicionar.add(totales,BorderLayout.SOUTH);
        this.panelTabular=new JScrollPane(adicionar);
        add(panelTabular, BorderLayout.CENTER);
        }

    /**
     * The Y_AXIS BoxLayout stacks rows in insertion order, and position is the row's index, so the
     * third row added gets position 2 beside its appended "0" key. Row 0 is refocused after every
     * addition.
     */
    public void addRegistroVisual(SbRegistroVisual rv){
        recordsKeys.add("0");
        rv.setModificado(false);
        rv.setNuevo(true);
        rv.setBloque(this);
        registrosVisuales.add(rv);
        rv.setPosicion(registrosVisuales.size() - 1);
        panelRegistros.setLayout(new BoxLayout(panelRegistros, BoxLayout.Y_AXIS));
        panelRegistros.add(rv);
        ((SbRegistroVisual)(registrosVisuales.get(0))).setEnfocado(true);
    }

    /**
     * Differs from the single-argument form: it appends no key to recordsKeys and does not mark
     * the row new, only unmodified.
     */
    public void addRegistroVisual(SbRegistroVisual rv,String nombre){
        rv.setModificado(false);
        rv.setBloque(this);
        registrosVisuales.add(rv);
        rv.setPosicion(registrosVisuales.size() - 1);
        panelRegistros.setLayout(new BoxLayout(panelRegistros, BoxLayout.Y_AXIS));
        panelRegistros.add(rv);
        ((SbRegistroVisual)(registrosVisuales.get(0))).setEnfocado(true);
   }

    /**
     * Overridden to do nothing in tabular blocks.
     */
    public void setRegistroVisual(SbRegistroVisual rv) {
    }
}
