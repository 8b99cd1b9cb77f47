/*
 * Builds the form for entering budget items per product and per entity of the current project.
 * sbInit first checks three preconditions, then creates one block bound to PRY_RUBROS with a
 * single panel keyed "110", plus a bar of product buttons. Clicking a product (actionPerformed) or
 * changing the entity in the header (itemStateChanged) saves pending edits if they validate. It
 * then stamps the product and entity ids on the visual records and reloads rows filtered by
 * entity, product, project and subproject. The fields cab, rubros and botones are shared by both
 * handlers.
 */
package renvovo.rubrosActividad;

import conexion.ConexionHsqldbFD;

import db.ArchivoRegistros;
import db.RecordsFileException;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.PanelCabeceraSubProyectoEntidad;
import renvovo.proyecto.RegistroProyecto;
import renvovo.proyecto.RegistroProyectoDB;
import renvovo.rubros.RegistroRubrosDB;
import renvovo.rubros.RegistroVisualRubroActividadesH;
import renvovo.rubros.RegistroVisualRubroActividadesV;
import renvovo.rubros.RegistroVisualRubroH;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.IOException;
import java.util.Iterator;

import javax.swing.JOptionPane;

import ralvoto.SbBloqueMultipanel;
import ralvoto.SbForma;
import ralvoto.SbPanelBotones;
import ralvoto.SbPanelRegistroVisualHV;

public class RubrosActividad extends SbForma implements ItemListener{

  private SbBloqueMultipanel rubros = null;
  private SbPanelBotones botones = null;
  private PanelCabeceraSubProyectoEntidad cab = null;

  /**
   * Any exception from sbInit is only printed, so the form can be left partly built.
   */
  public RubrosActividad(String nombre){
    super(nombre);
    try{      sbInit(nombre);}
    catch(Exception e){e.printStackTrace();}
  }

  private void sbInit(String nombre){

      cab = new PanelCabeceraSubProyectoEntidad();

      // 1. Verifica si el proyecto cuenta con tipo de financiacion y programa

      RegistroProyectoDB actual = Inicial.getProyectoActual();
      String financiacion = actual.financiacion;
      Integer programa = actual.programa;

      // Checks run in order: an entity in the header, then at least one product row, then program
      // and financing. A failure shows a dialog and returns before rubros and botones are created,
      // so they stay null, no listeners are added and the form is never shown.
      if (cab.getEntidades().getItemCount()>0) {
      //Si la tabla de productos tiene datos
        if (existeRegistro("PRY_PRODUCTOS")){
          if (financiacion == null || programa == null)  {
              JOptionPane.showMessageDialog(null, "El proyecto debe tener asignado un programa y un tipo de financiación.", "Alerta", JOptionPane.ERROR_MESSAGE);
              return;
          }
        }
        else {
            JOptionPane.showMessageDialog(null, "Primero debe ingresar al menos un producto", "Alerta", JOptionPane.ERROR_MESSAGE);
            return;
        }
      }
      else {
          JOptionPane.showMessageDialog(null, "Primero debe insertar un entidad en roles entidades", "Alerta", JOptionPane.ERROR_MESSAGE);
          return;
      }
      rubros = new SbBloqueMultipanel("PRY_RUBROS",new RegistroRubrosDB());

 // 2. Panel de anexos
      SbPanelRegistroVisualHV r110 = new SbPanelRegistroVisualHV("110",
                                     new TituloRubrosActividades());
      // Five horizontal rows plus one vertical record make up panel "110". This key must match the
      // anexo given to cargarBotonesFD, because button clicks find the panel through
      // getActualAnexo.
      r110.addRegistroVisual(new RegistroVisualRubroActividadesH());
      r110.addRegistroVisual(new RegistroVisualRubroActividadesH());
      r110.addRegistroVisual(new RegistroVisualRubroActividadesH());
      r110.addRegistroVisual(new RegistroVisualRubroActividadesH());
      r110.addRegistroVisual(new RegistroVisualRubroActividadesH());
      r110.setRegistroVertical(new RegistroVisualRubroActividadesV());
      rubros.addPanelRegistroVisual(r110, "110");

 // 3. Panel de botones
      botones = new SbPanelBotones("PRY_PRODUCTOS");
      // val and pos are passed as matching arrays, index by index. The current project id pairs
      // with proyectoId, and the expression oe.id pairs with p.resultado_id, linking each product
      // to its specific objective.
      Object[] val ={Inicial.getProyectoId(), "oe.id"};
      Object[] pos ={"proyectoId", "p.resultado_id" };
      // Each button label is objective number, product number and description, e.g. objective 2,
      // product 3 gives "2-3-...". The button id is p.id, and buttons are ordered by oe.numero,
      // then p.numero.
      String campos = "oe.numero || '-'||p.numero || '-'||p.descripcion   DESCRIPCION,p.id ID";
      botones.cargarBotonesFD("PRY_OBJETIVOS_ESPECIFICOS oe,pry_productos p ", campos, pos, val, "oe.numero,p.numero", "110");
      botones.addActionListener(this);
      rubros.addPanelBotones(botones);

      // The entity listener is added only after rubros and botones exist, since itemStateChanged
      // uses both.
      cab.getEntidades().addItemListener(this);
//Adicionar todo a la forma
      addEncabezado(cab);
      addBloque(rubros);
      botones.setSelectedPrimero();

      addDefaultActions();

      setArchivoAyuda(Formulario2004.RUTAARCHIVOSHLP + "ayuda_en_linea_del_sena_bpa"+
                      System.getProperty("file.separator")+"presupuesto"+
                      System.getProperty("file.separator")+"presupuesto.htm");
      setMensajeEstado("Rubros");
      setTitle("Rubros");

      // The window is slightly larger when the subproject value is not empty.
      if(Inicial.subProyecto.getValor().compareTo("")==0)
        setSize(new Dimension(835, 520));
      else
        setSize(new Dimension(845, 535));
      setResizable(true);
      mostrar();
  }

  public void actionPerformed(ActionEvent evento){
      // Saves the edits of the previously shown product before the panel switches to the new one.
      if(this.getFuncionalidadForma().validar())
         this.getFuncionalidadForma().insertar();
      
      rubros.setPanelActual(((SbPanelBotones)evento.getSource()).getActualAnexo());
      RegistroVisualRubroH auxi = (RegistroVisualRubroH)rubros.getRegistroVisualActual();
      // The current record's header shows the clicked button's action command, i.e. its product
      // label.
      auxi.setTextEncabezado(evento.getActionCommand() );

//Establecer producto y entidad en los registros visuales

      if(evento.getSource() instanceof SbPanelBotones){
        SbPanelBotones origen = (SbPanelBotones)evento.getSource();
        String id = origen.getActualId();

        // A null id means no product is selected, so nothing is stamped or reloaded.
        if(id!= null){

          // The product id is set on the block's records and then separately on the panel's
          // horizontal and vertical lists. Integer.valueOf throws if the id is not numeric.
          Iterator k = this.rubros.iteratorRegistrosVisuales();
          while(k.hasNext())
            ((RegistroVisualRubroH)k.next()).setproducto_ID(Integer.valueOf(id));
          SbPanelRegistroVisualHV aux =
            (SbPanelRegistroVisualHV)this.rubros.getPanel(((SbPanelBotones)evento.getSource()).getActualAnexo());
          aux.doClick();
          Iterator n = aux.iteratorRegistroVisualesH();
          while(n.hasNext())
            ((RegistroVisualRubroH)n.next()).setproducto_ID(Integer.valueOf(id));

          Iterator m = aux.iteratorRegistroVisualesV();
          while(m.hasNext())
              ((RegistroVisualRubroH)m.next()).setproducto_ID(Integer.valueOf(id));

          // The entity comes from the header combo, so budget items are always tied to one entity.
          Integer t = Integer.valueOf(this.cab.getEntidades().getActualID());
          // asignar solo rubros a entidades
          if (t != null) {
              Iterator l = this.rubros.iteratorRegistrosVisuales();
              while(l.hasNext())
                ((RegistroVisualRubroH)l.next()).setEntidad(t);
              SbPanelRegistroVisualHV auxi2 =
                (SbPanelRegistroVisualHV)this.rubros.getPanel(((SbPanelBotones)evento.getSource()).getActualAnexo());
              Iterator y = aux.iteratorRegistroVisualesH();
              while(y.hasNext())
                ((RegistroVisualRubroH)y.next()).setEntidad(t);
              Iterator x = aux.iteratorRegistroVisualesV();
              while(x.hasNext())
                ((RegistroVisualRubroH)x.next()).setEntidad(t);
              // vals and noms pair by index, so consultar loads only rows for this entity,
              // product, project and subproject.
              Object [] vals = new Object[]{t,id,Inicial.getProyectoId(),Inicial.subProyecto.getActualID()};
              Object [] noms = new Object[]{"entidadId","producto_id","proyectoId","subProyectoId"};

              rubros.consultar(noms, vals);
          }
        }
      }
  }

  /**
   * Scans every record of PRY_PROYECTOS and returns the convocatoria of the one whose proyectoId
   * equals the current project. Returns -1 when none matches.
   */
  private Integer getConvocatoria(){
    ArchivoRegistros rf = null;
    try{rf = new ArchivoRegistros("PRY_PROYECTOS");}
    catch(IOException e){e.printStackTrace();}
    catch(RecordsFileException e){e.printStackTrace();}

    Iterator e = rf.iteratorKeys();

    while(e.hasNext()){
      RegistroProyecto aux = (RegistroProyecto)rf.leer(e.next().toString());
      if(aux.proyectoId.compareTo(Inicial.getProyectoId())==0){
        return aux.convocatoria;
      }
    }
    return new Integer(-1);
  }

  /**
   * On an entity change, validated edits are saved and the first product is reselected. The new
   * entity is stamped on all records, and the rows are reloaded if a product is selected.
   */
  public void itemStateChanged(ItemEvent e){

      int cant = 0;

      System.out.println("Boton Actual : " + this.botones.getActualId());
      if(this.getFuncionalidadForma().validar()){
          this.getFuncionalidadForma().insertar();
          botones.setSelectedPrimero();
      }

      // The entity id is read again after the save, so it reflects the newly selected entity.
      Integer t = Integer.valueOf(cab.getEntidades().getActualID());
      Iterator k = this.rubros.iteratorRegistrosVisuales();
      while(k.hasNext())((RegistroVisualRubroH)k.next()).setEntidad(t);

      if(botones.getActualId() != null && t != null ) {
          Object [] vals = new Object[]{t,botones.getActualId(),Inicial.getProyectoId(),Inicial.subProyecto.getActualID()};
          Object [] noms = new Object[]{"entidadId","producto_id","proyectoId","subProyectoId"};

          rubros.consultar(noms, vals);
          // Reselects the first product after the reload so the button bar and the shown rows
          // agree.
          botones.setSelectedPrimero();
      }
  }

  /**
   * Compares each key as a string with the current project id, e.g. key "15" matches id 15, and
   * returns the first matching record, or null if none.
   */
  private RegistroProyecto getProyectoActual(){
    ArchivoRegistros pry = null;
    try{
      pry = new ArchivoRegistros("PRY_PROYECTOS");
    }
    catch(IOException e){e.printStackTrace();}
    catch(RecordsFileException e){e.printStackTrace();}

    Iterator i = pry.iteratorKeys();
    String llave = null;
    while(i.hasNext()){
      llave  = i.next().toString();
      if(llave.compareTo(Inicial.getProyectoId().toString())==0)
        return (RegistroProyecto)pry.leer(llave);
    }

    return null;
  }

  public void salir(){
    super.salir();
  }

    public SbPanelBotones getBotones() {
        return botones;
    }

    public void setBotones(SbPanelBotones botones) {
        this.botones = botones;
    }

    /**
     * Counts rows of the given table whose proyectoid is the current project. Any count above zero
     * means the project has data there; sbInit uses this with PRY_PRODUCTOS.
     */
    public boolean existeRegistro(String tabla) {                                  
        Object[] campos = {"proyectoid"};
        Object[] valores = {Inicial.getProyectoId()};
        int numreg = ConexionHsqldbFD.conexion_2.getNumeroRegistros(tabla, valores, campos);
        if(numreg > 0)
            return true;
        else
            return false;
    }
}
