/*
 * Help window constructor that opens a help page in an external browser. It uses the parent form's
 * help file when there is one, otherwise hlp/sena.htm under the working directory.
 */
package ralvoto;

import java.awt.HeadlessException;
import java.io.IOException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import navegador.ClientBrowser;

public class SbVentanaAyuda extends JFrame
{

    private ClientBrowser navegador = null;
SbVentanaAyuda(String title,SbForma padre ) throws HeadlessException
{
	super();
    navegador = new ClientBrowser();
    // Stays empty if lanzar throws, so the error dialog below covers both a failed launch and an
    // empty result.
    String comando="";
    try
    {

        if(padre != null && padre.getArchivoAyuda() != null)
            comando = navegador.lanzar(padre.getArchivoAyuda());
        else
        {
            String Ayudainicial = new String();
            // Path is built from the working directory with the platform separator.
            Ayudainicial = System.getProperty("user.dir")+System.getProperty("file.separator");
            Ayudainicial += "hlp"+System.getProperty("file.separator")+"sena.htm";
            comando = navegador.lanzar(Ayudainicial);
        }
    }
    catch(IOException e){e.printStackTrace();}
    if (comando.compareTo("")==0)
    {
        JOptionPane.showMessageDialog(null,"No se pudo lanzar el navegador para ver la ayuda.","Error",JOptionPane.ERROR_MESSAGE);
    }

}

}
