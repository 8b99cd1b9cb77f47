/*
 * Builds a fixed-size window holding one entity block, wires the default toolbar actions and the
 * help page, shows the window, and only then loads the entities whose institucionId matches the
 * current institution.
 */
package renvovo.entidades;

import renvovo.Formulario2004;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import ralvoto.SbForma;

public class Entidades extends SbForma
{

  public Entidades(String nombre) {
    super(nombre);
    // Any exception thrown while building the window is printed and swallowed, so the constructor
    // still returns and the window may be left partly built.
    try
    { sbInit(nombre);
    } catch(Exception e)
    { e.printStackTrace();
    }
  }

  private void sbInit(String nombre)
  {
      SbBloqueEntidades entidad=new SbBloqueEntidades("PRY_ENTIDADES",new RegistroEntidadDB());
      RegistroVisualEntidad tmp=new RegistroVisualEntidad();
      // The visual record gets this form as its parent before it is attached to the block.
      tmp.setPadre(this);
      entidad.setRegistroVisual(tmp);

      this.addBloque(entidad);
      addDefaultActions();
      setArchivoAyuda(Formulario2004.RUTAARCHIVOSHLP+"entidad"+System.getProperty("file.separator")+"generalidades.htm");
      setMensajeEstado("Información de las entidades");

      setTitle("Generalidades Entidad");
      this.setSize(new Dimension(900,430));
      setResizable(false);
      mostrar();
      // The query runs after mostrar(), so the window is already on screen when the block is
      // filled; the only filter is the current institution id.
      Object[] campos={"institucionId"};
      Object[] valores={Formulario2004.getInstitucionId()};
      entidad.consultar(campos,valores);

  }

  public void actionPerformed(ActionEvent evento) {
  }

}//  fin public class Entidades extends SbForma{
