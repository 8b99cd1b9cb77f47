/*
 * Writes an XML file describing the running Java VM version, an OS code, the class path, the file
 * separator and the current year into the folder Formulario2004.RUTAARCHIVOSIMG. It then passes
 * that XML and versionjava.xslt to ClientTrans2HTML.transformar and asks ClientBrowser to open
 * versionjava.html from the same folder. Convertir runs these steps in order. Failures are printed
 * to the console or shown as Swing error dialogs, never thrown.
 */
package renvovo;

import renvovo.Browser.ClientBrowser;
import renvovo.Browser.ClientTrans2HTML;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Calendar;

import javax.swing.JOptionPane;

public class MensajeMaquinaVirtual
{
  /**
   * Holds the last transform result; if transformar throws, it keeps its earlier value, which is
   * false on the first call.
   */
  private boolean rta = false;
  private Calendar fecha = null;

  public void sbInit()
  {
  }
  public void Convertir()
  {
    // The XML must exist before the transform reads it; write errors are only printed inside
    // generarXML1, so the transform runs regardless.
    generarXML1();
    try
    {
      // Transforma el xml en html
      rta = ClientTrans2HTML.transformar(Formulario2004.RUTAARCHIVOSIMG + "versionjava.xml", Formulario2004.RUTAARCHIVOSIMG + "versionjava.xslt");
    }
    catch (Exception s)
    {
      System.out.println("[ConsultarConvocatoria]-(44)");
      System.out.println(s);
    }
    if(rta)
    {
      System.out.println("Archivo transformado!!");
    }
    else
    {
      System.out.println("ERROR!!-(52)");
    }
    try
    {
      ClientBrowser navegador = new ClientBrowser();
      String comando = "";
      comando = navegador.lanzar(Formulario2004.RUTAARCHIVOSIMG + "versionjava.html");

      // lanzar returning an empty string is treated as a failed launch.
      if (comando.compareTo("") == 0)
      {
        JOptionPane.showMessageDialog(null, "No se pudo lanzar el navegador.", "Error",
                                      JOptionPane.ERROR_MESSAGE);
      }
    }
    catch (IOException ex)
    {
      JOptionPane.showMessageDialog(null, "Error al lanzar el navegador.", "Error",
                                    JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * Genera el XML con la version de Java, el sistema operativo y el ano actual
   */
  public void generarXML1()
  {
    BufferedWriter aux = null;
    Calendar fecha = Calendar.getInstance();
    // Inicio de CREACION del XML    
   try
    {
       String SO = "";
      // OS code: Windows gives 0, Linux 1, Mac 2, and any other name falls back to 1; for example
      // "Mac OS X" uppercases to contain "MAC" and yields "2".
      if (System.getProperty("os.name").toUpperCase().indexOf("WINDOWS") != -1)
        SO = "0";
      else if (System.getProperty("os.name").toUpperCase().indexOf("LINUX") != -1)
        SO = "1";
      else if (System.getProperty("os.name").toUpperCase().indexOf("MAC") != -1)
        SO = "2";
      else
        SO = "1";
    // Each call overwrites any previous versionjava.xml.
    aux =
        new BufferedWriter(new OutputStreamWriter(new FileOutputStream(Formulario2004.RUTAARCHIVOSIMG +
        "versionjava.xml"), "ISO-8859-1"));
      aux.write("<?xml version=\"1.0\" encoding=\"ISO-8859-15\"?>\n");    
      aux.write("<?xml-stylesheet type=\"text/xsl\" href=\"versionjava.xslt\"?>\n");
      aux.write("   <FORMULARIO xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:noNamespaceSchemaLocation=\"C:\\SB\\XML\\SPSs\\VERSIONJAVA\\versionjava.xsd\">\n");
      aux.write("	 <PROYECTO>\n");
      aux.write("		 <VERSIONJAVA>" +  System.getProperty("java.vm.version").toString() + " JAVA</VERSIONJAVA> \n");
      aux.write("		 <SO>" + SO + "</SO> \n");
      aux.write("		 <RUTA>" + System.getProperty("java.class.path").toString() + "</RUTA> \n");
      aux.write("		 <SEPARADOR>" + System.getProperty("file.separator").toString() + "</SEPARADOR> \n");
      aux.write("		 <ANO>" + fecha.get(Calendar.YEAR) + "</ANO> \n");
      aux.write("	 </PROYECTO>\n");
      aux.write("   </FORMULARIO>\n");
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    try
    {
      // aux stays null when opening the file failed; closing here flushes the buffered text to
      // disk, even after a failed write.
      if (aux != null)
      {
        aux.close();
      }
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
  }
}
