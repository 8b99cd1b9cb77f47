/*
 * Builds the "Planta de personal" form: a header with an entity selector above a tabular block of
 * occupational-level rows stored in PRY_NIVEL_OCUPACIONAL. At construction and again whenever the
 * selected entity changes, it queries the entity's existing rows. It then inserts one row for each
 * level defined for the institution in FD_VALORES that the block does not yet hold, and queries
 * again so those new rows appear before loading them. The whole form is only assembled when the
 * entity selector has at least one item; otherwise just an alert is shown.
 */
package renvovo.nivelocupacional;

import conexion.ConexionHsqldb;
import conexion.ConexionHsqldbFD;

import renvovo.Formulario2004;
import renvovo.PanelCabeceraEntidadFiltrada;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;

import javax.swing.JOptionPane;

import ralvoto.SbBloqueTabular;
import ralvoto.SbForma;
import ralvoto.SbPanelContenido;

public class NivelOcupacional extends SbForma implements ItemListener
{
  /**
   * Block of level rows; stays null when there is no entity, which is also the only case in which
   * this form is not registered as the selector's listener.
   */
  private SbBloqueTabular productos = null;
  private PanelCabeceraEntidadFiltrada cab = null;

  public NivelOcupacional(String nombre)
  {
    super(nombre);
    try
    {
      sbInit(nombre);
    }catch (Exception e){
      e.printStackTrace();
    }
  }
	
  private void sbInit(String nombre)
  {
    cab = new PanelCabeceraEntidadFiltrada();
    // With an empty selector no block, toolbar or listener is created, so itemStateChanged can
    // never run against a null block.
    if (cab.getEntidades().getItemCount()>0)
    {
      cab.getEntidades().addItemListener(this);
      setPanelContenido(new SbPanelContenido());

      // Five identical visual rows are registered; the block fills them from its record keys in
      // order.
      productos = new SbBloquetabularTotalNivelOc("PRY_NIVEL_OCUPACIONAL",new RegistroNivelocupacionalDB(),new TituloNivelOcupacional());
      productos.addRegistroVisual(new RegistroVisualNivelOcupacional());
      productos.addRegistroVisual(new RegistroVisualNivelOcupacional());
      productos.addRegistroVisual(new RegistroVisualNivelOcupacional());
      productos.addRegistroVisual(new RegistroVisualNivelOcupacional());
      productos.addRegistroVisual(new RegistroVisualNivelOcupacional());

      // Each visual row must carry the current entity ID, because getRegistro copies it into every
      // record it builds.
      for (Iterator k = productos.iteratorRegistrosVisuales();k.hasNext();)
      {
        ((RegistroVisualNivelOcupacional)k.next()).setEntidad(Integer.valueOf(cab.getEntidades().getActualID()));
      }

      addEncabezado(cab);
      addBloque(productos);
      addDefaultActions();  
      setArchivoAyuda(new StringBuffer(String.valueOf(Formulario2004.RUTAARCHIVOSHLP)).append(("ayuda_en_linea_del_sena_bpa")).append(System.getProperty("file.separator")).append(("entidad")).append(System.getProperty("file.separator")).append(("planta_de_personal.htm")).toString());
      setMensajeEstado("Planta de personal");
      setTitle("Planta de personal");
      setSize(new Dimension(650,392));
      setResizable(false);
      mostrar();
      // The toolbar is rebuilt after mostrar and then buttons are dropped by position; each
      // removal shifts later buttons left, so these indexes only hold in exactly this order.
      getBarraHerramientas().removeAll();  
      addDefaultActions();
      getBarraHerramientas().remove(0);
      getBarraHerramientas().remove(3);
      getBarraHerramientas().remove(4);
      getBarraHerramientas().remove(3);
      getBarraHerramientas().remove(2);
      getBarraHerramientas().remove(2);
      getBarraHerramientas().repaint();  
      //Se trae los productos que ya existen
      Object[] vals = {cab.getEntidades().getActualID()};
      Object[] noms = {"entidadId"};
      // First query fills the block's keys so that contieneDepende in cargarValores can see which
      // levels already exist.
      productos.consultar(noms,vals);
      //Cargar los valores correspondientes a cada productoId
      Object[] campos = {"INSTITUCION_ID","TIPO_DEFINICION"};
      // The type value carries its own single quotes, unlike the institution ID.
      Object[] valores = {Formulario2004.getInstitucionId(),"'NIVELOCUPA'"};
      cargarValores((RegistroNivelocupacionalDB)new RegistroNivelocupacionalDB(),campos,valores,"VALOR_DEFINICION");
      // Queried again so rows just inserted by cargarValores get their IDs into the block before
      // cargar draws them.
      productos.consultar(noms,vals);

      productos.cargar();
    }else{
        JOptionPane.showMessageDialog( null, "Primero debe insertar una Entidad" , "Alerta", JOptionPane.ERROR_MESSAGE );
    }
  }

  //Cargar los valores correspondientes a cada productoId
  public void cargarValores(RegistroNivelocupacionalDB registroDepende,Object[] campos,Object[] valores,String orden)
  {
    try
    {
      // Rows come back ordered by VALOR_DEFINICION; column 2 is taken as the level ID and column 4
      // must be non-null for the level to be added.
      ResultSet resultado = ConexionHsqldb.conexion.getResultadoConsulta("FD_VALORES",valores,campos,orden);
      while (resultado.next())
      { 
        //inserta los niveles de FD_VALORES que aun no estan en el bloque
        if (resultado.getObject(4)!=null && !productos.contieneDepende(resultado.getObject(2).toString()))
        {
          // The same record object is reused for every insert, so each field is overwritten before
          // each insertar call.
          registroDepende.setCampoDependeID(Integer.valueOf(resultado.getObject(2).toString()));
          // Each new row gets its key from the sequence SEQ_ plus the block name, here
          // SEQ_PRY_NIVEL_OCUPACIONAL.
          String key = ConexionHsqldbFD.conexion_2.nextKey(new StringBuffer("SEQ_").append(productos.getName()).toString());
          registroDepende.setId(key);
          registroDepende.setEntidadId(Integer.valueOf(cab.getEntidades().getActualID()));
          ConexionHsqldbFD.conexion_2.insertar(registroDepende,key);
        }
      }
      resultado.close();
      resultado = null;
    }catch(SQLException e){
      // On a SQL error, rows already inserted in this loop stay inserted.
      e.printStackTrace();
    }
  }
  
  public void actionPerformed(ActionEvent evento)
  {
  }
	
  public void itemStateChanged(ItemEvent e)
  {
    // Pending edits for the previous entity are saved only if they validate, but the switch to the
    // new entity happens either way.
    if (getFuncionalidadForma().validar())
      getFuncionalidadForma().insertar();

    for (Iterator k = productos.iteratorRegistrosVisuales();k.hasNext();)
    {
      ((RegistroVisualNivelOcupacional)k.next()).setEntidad(Integer.valueOf(cab.getEntidades().getActualID()));
    }
    //Se trae los productos que ya existen
    Object[] vals = {cab.getEntidades().getActualID()};
    Object[] noms = {"entidadId"};
    productos.consultar(noms,vals);
    //Cargar los valores correspondientes a cada productoId
    Object[] campos = {"INSTITUCION_ID","TIPO_DEFINICION"};
    Object[] valores = {Formulario2004.getInstitucionId(),"'NIVELOCUPA'"};
    cargarValores((RegistroNivelocupacionalDB)new RegistroNivelocupacionalDB(),campos,valores,"VALOR_DEFINICION");
    productos.consultar(noms,vals);
    productos.cargar();
  }  
}
