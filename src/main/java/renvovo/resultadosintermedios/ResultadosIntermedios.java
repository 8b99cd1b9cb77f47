/*
 * Opens the intermediate-results window for the current project, but only once the project has a
 * purpose. Before building the grid it makes sure the table holds a PROPOSITO row for the project,
 * inserting one or refreshing its description from the project's purpose. It then builds a
 * three-row tabular block with header, default actions and help file, sizes the window, loads the
 * project's rows sorted by CAMPOORDEN and NUMERO and shows it. Without a purpose it only shows an
 * alert.
 */
package renvovo.resultadosintermedios;

import conexion.ConexionHsqldbException;
import conexion.ConexionHsqldbFD;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.MetodosStaticos;
import renvovo.PanelCabeceraProyecto;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JOptionPane;

import ralvoto.SbBloqueTabular;
import ralvoto.SbForma;

public class ResultadosIntermedios extends SbForma
{
  public ResultadosIntermedios(String nombre)
  {
    super(nombre);
    try
    {
      // Exceptions thrown while building are printed and swallowed; if one occurs before mostrar,
      // the form is never shown.
      sbInit(nombre);
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  private void sbInit(String nombre)
  {
    this.setName(nombre);
    String proposito=this.getProposito();
    if(proposito!=null && proposito.compareTo("")!=0)
    {
      if(!this.existenResultados(proposito))
        this.insertarResultadoProposito(proposito);

    SbBloqueTabular palabras=new BloqueResultadosIntermedios("PRY_RESULULTADOS_INTERMEDIOS",new TituloResultadosIntermedios(),new RegistroResultadosIntermediosDB());
    palabras.addRegistroVisual(new RegistroVisualResultadosIntermedios());
    palabras.addRegistroVisual(new RegistroVisualResultadosIntermedios());
    palabras.addRegistroVisual(new RegistroVisualResultadosIntermedios());
    this.addEncabezado(new PanelCabeceraProyecto());
    this.addBloque(palabras);
    this.addDefaultActions();
    this.setArchivoAyuda(new StringBuffer(String.valueOf(Formulario2004.RUTAARCHIVOSHLP)).append("ayuda_en_linea_del_sena_bpa").append(System.getProperty("file.separator")).append("proyectos").append(System.getProperty("file.separator")).append("resultados_1.htm").toString());
    this.setMensajeEstado("Resultados Intermedios");
    this.setTitle("Resultados Intermedios");
    // The window is 10 pixels taller when a subproject value is set.
    if (Inicial.subProyecto.getValor().compareTo("")==0)
      this.setSize(new Dimension(630,440));
    else
      this.setSize(new Dimension(630,450));
    this.setResizable(false);
    Object[] vals={Inicial.getProyectoId()};
    Object[] noms={"proyectoId"};
    palabras.consultar(noms,vals,"CAMPOORDEN,NUMERO");
    mostrar();
    }
    else
      JOptionPane.showMessageDialog(null,"Primero debe llenar el proposito en el menu : Proyecto Generalidades", "Alerta",JOptionPane.ERROR_MESSAGE);
  }

  private void insertarResultadoProposito(String proposito)
  {
    Object[] campos={"ID","NUMERO","DESCRIPCION","PROYECTOID","SUBPROYECTOID","CAMPOORDEN"};
    // Text values are wrapped in single quotes with embedded quotes doubled, so they reach the
    // table as SQL literals; a purpose of it's becomes 'it''s'. The id comes from the same
    // sequence the DB record class names, and CAMPOORDEN A sorts this row first.
    Object[] valores={ConexionHsqldbFD.conexion_2.nextKey("SEQ_PRY_RESULTADOS_INTERMEDIOS"),"'PROPOSITO'",new StringBuffer("'").append(proposito.replace("'","''")).append("'").toString(),Inicial.getProyectoId(),Inicial.subProyecto.getActualID(),"'A'"};
    MetodosStaticos.insertarRegistro("PRY_RESULULTADOS_INTERMEDIOS",campos,valores);
  }

  /**
   * Returns true when a PROPOSITO row exists for the project. It returns false when none exists or
   * the query throws, and either case makes the caller insert one.
   */
  private boolean existenResultados(String proposito)
  {
    ResultSet resultado=null;
    Object[] campos={"PROYECTOID","NUMERO"};
    Object[] valores={Inicial.getProyectoId(),"'PROPOSITO'"};
    try
    {
      resultado=ConexionHsqldbFD.conexion_2.getResultadoConsulta("PRY_RESULULTADOS_INTERMEDIOS",valores,campos);
      if(resultado.next())
      {
        // The stored description is rewritten only when it is non-empty and differs from the
        // purpose; a null or empty description is left as is. The update also filters by
        // subproject, while the lookup does not.
        if (resultado.getObject("DESCRIPCION")!=null && resultado.getObject("DESCRIPCION").toString().compareTo("")!=0 && resultado.getObject("DESCRIPCION").toString().compareTo(proposito)!=0)
        { //Actualizar
          String propositoActual=Inicial.getProyectoActual().proposito;
          Object[] actualizarCampos={"DESCRIPCION"};
          Object[] actualizarValores={new StringBuffer("'").append(propositoActual==null?null:propositoActual.replace("'","''")).append("'").toString()};
          Object[] filtroCampos={"PROYECTOID","SUBPROYECTOID","NUMERO"};
          Object[] filtroValores={Inicial.getProyectoId(),Inicial.subProyecto.getActualID(),"'PROPOSITO'"};
          String tabla="PRY_RESULULTADOS_INTERMEDIOS";
          MetodosStaticos.actualizarRegistro(tabla,actualizarCampos,actualizarValores,filtroCampos,filtroValores);
        }

        return true;
      }
      else
      {
        resultado.close();
        resultado=null;
      }
    }
    catch(ConexionHsqldbException e)
    {
      e.printStackTrace();
    }
    catch(SQLException e)
    {
      e.printStackTrace();
    }

    return false;
  }

  private String getProposito()
  {
    String proposito="";
    proposito=Inicial.getProyectoActual().proposito;
    return proposito;
  }

  public void actionPerformed(ActionEvent arg0)
  {

  }
}
