/*
 * Builds a fixed-size form listing beneficiary details for the current project and subproject. It
 * has one block backed by RegistroDetalleBeneficiarioDB and shown through the reg visual record,
 * the project/subproject header and the default actions. The block is queried by the proyectoId
 * and subProyectoId held in Inicial, then the form is shown. A private helper scans
 * PRY_TIPO_PERSONAL for a record matching both ids with a quantity and type set.
 */
package renvovo.personaldetalles;

import db.ArchivoRegistros;
import db.RecordsFileException;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.PanelCabeceraProyectoSubProyecto;
import renvovo.tipopersonal.RegistroTipoPersonal;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.util.Iterator;

import ralvoto.SbBloque;
import ralvoto.SbForma;

public class DetalleBeneficiario extends SbForma {

  private RegistroVisualDetalleBeneficiario reg = new RegistroVisualDetalleBeneficiario();

  public DetalleBeneficiario(String nombre) {
    super(nombre);
    try {
      // Any exception during setup is printed and swallowed, so the constructor still returns a
      // form.
      sbInit(nombre);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void sbInit(String nombre) {
    SbBloque proyecto = new SbBloque("PRY_DETALLES_BENEFICIARIOS", new RegistroDetalleBeneficiarioDB());
    proyecto.setRegistroVisual(reg);
    addEncabezado(new PanelCabeceraProyectoSubProyecto());
    addBloque(proyecto);
    addDefaultActions();
    setArchivoAyuda(Formulario2004.RUTAARCHIVOSHLP + "ayuda_en_linea_del_sena_bpa" + System.getProperty("file.separator") + "personal/generalidades.htm");
    setMensajeEstado("Detalle de Beneficiarios");
    setTitle("Detalle de Beneficiarios");
    // An empty subproject value gives a height of 550; any other value gives 555.
    if (Inicial.subProyecto.getValor().compareTo("") == 0)
      setSize(new Dimension(660, 550));
    else
      setSize(new Dimension(660, 555));
    setResizable(false);
    // Values pair with noms by position, so proyectoId must stay first and subProyectoId second in
    // both arrays.
    Object[] vals = {Inicial.getProyectoId(), Inicial.subProyecto.getActualID()};
    Object[] noms = {"proyectoId", "subProyectoId"};
    proyecto.consultar(noms, vals);
    mostrar();
  }

  public void actionPerformed(ActionEvent arg0) {
  }
  
  // Busca un tipo de personal con cantidad y tipo definidos para el proyecto y subproyecto actuales
  private boolean existeTipopersonal(){
    ArchivoRegistros per = null;
    try {
      per = new ArchivoRegistros("PRY_TIPO_PERSONAL");
    } catch (IOException e) {
      e.printStackTrace();
    } catch (RecordsFileException e) {
      e.printStackTrace();
    }
    Iterator e = per.iteratorKeys();
    RegistroTipoPersonal aux;
    while(e.hasNext()){
      aux = (RegistroTipoPersonal) per.leer(e.next().toString());
      System.out.print("subproyecto: "+Inicial.subProyecto.getActualID()+" " + "inicial: "+Inicial.subProyecto.getActualID());
      // The subproject id is compared as text, because getActualID returns a string and is matched
      // against subProyectoId.toString().
      if(aux.proyectoId.compareTo(Inicial.getProyectoId())==0 && aux.subProyectoId.toString().compareTo(Inicial.subProyecto.getActualID())==0)
        if(aux.cantidad.compareTo("")!=0 && aux.tipoPersonalId!=null)
          return true;
    }
    // Reached when no record matches, including when the file holds no keys.
    return false;
  }

}
