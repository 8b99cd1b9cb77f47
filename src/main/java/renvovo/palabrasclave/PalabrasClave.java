/*
 * Builds a fixed-size window listing the keywords of the current project in a tabular block over
 * PRY_PALABRAS_CLAVES. The block gets a title panel, five visual records, a project header, the
 * default actions and a help page path. The header label and status text change when the
 * institution id is 20. The block is then queried by the current project id, and the form is shown
 * only after it is built and loaded.
 */
package renvovo.palabrasclave;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.PanelCabeceraProyecto;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ralvoto.SbBloqueTabular;
import ralvoto.SbForma;

public class PalabrasClave extends SbForma {

  private RegistroVisualPalabrasClave palabrasVisual;
  private JPanel titulo;
  private JLabel Lpalabras;
  private SbBloqueTabular palabras = null;

  /**
   * Any exception from sbInit is printed and swallowed, so the object still exists even if setup
   * stops partway.
   */
  public PalabrasClave(String nombre) {
    super(nombre);
    try {
     sbInit(nombre);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void sbInit(String nombre) {
    titulo = new JPanel();
    titulo.setPreferredSize(new Dimension(590, 30));
    Lpalabras = new JLabel("Palabras Clave");
    // When the institution id is 20, the label is replaced by one reading "Palabras Clave y CIP"
    // before it is added to the title panel.
    if (Formulario2004.getInstitucionId().intValue() == 20) {
      Lpalabras = new JLabel("Palabras Clave y CIP");
    }

    titulo.add(Lpalabras);
    palabras = new BloquePalabrasClave("PRY_PALABRAS_CLAVES",
        new RegistroPalabrasClaveDB(), titulo);
    palabras.addRegistroVisual(new RegistroVisualPalabrasClave());
    palabras.addRegistroVisual(new RegistroVisualPalabrasClave());
    palabras.addRegistroVisual(new RegistroVisualPalabrasClave());
    palabras.addRegistroVisual(new RegistroVisualPalabrasClave());
    palabras.addRegistroVisual(new RegistroVisualPalabrasClave());

    this.addEncabezado(new PanelCabeceraProyecto());
    this.addBloque(palabras);
    this.addDefaultActions();
    // The help path is RUTAARCHIVOSHLP followed by three parts joined with the platform separator,
    // for example "<base>ayuda_en_linea_del_sena_bpa/proyectos/palabras_claves.htm" on Unix-like
    // systems. String.valueOf turns a null base into "null".
    setArchivoAyuda(
        new StringBuffer(String.valueOf(Formulario2004.RUTAARCHIVOSHLP)).
        append("ayuda_en_linea_del_sena_bpa").
        append(System.getProperty("file.separator")).
        append("proyectos").
        append(System.getProperty("file.separator")).
        append("palabras_claves.htm").toString());

    if (Formulario2004.getInstitucionId().intValue() !=
        20) {
      this.setMensajeEstado("palabras Clave del Proyecto");
    }
    else {
      this.setMensajeEstado("palabras Clave");
    }

    setTitle("Palabras Clave");
    this.setSize(new Dimension(605, 350));
    this.setResizable(false);

    // The names and values arrays pair up by index. The query runs after the block is added and
    // before mostrar, so the window opens with its rows loaded.
    Object[] vals = {Inicial.getProyectoId()};
    Object[] noms = {"proyectoId"};
    palabras.consultar(noms, vals);

    this.mostrar();
  }

  public void actionPerformed(ActionEvent e) {
  }
}
