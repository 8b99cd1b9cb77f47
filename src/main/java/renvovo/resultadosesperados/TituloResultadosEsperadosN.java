/*
 * Builds a header row of five centered column labels (number, description, result type, indicator,
 * month of completion), added left to right to the panel's default layout. Only the indicator
 * caption varies: it depends on the institution id read from Formulario2004 in the constructor, so
 * that id must be non-null before the panel is created.
 */
package renvovo.resultadosesperados;

import renvovo.Formulario2004;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class TituloResultadosEsperadosN extends JPanel
{
    /*****************Atributos privados******************/
    private JLabel codigo;

    private JLabel descripcion;

    private JLabel tipoResultado;

    private JLabel indicador;

     private JLabel mescumplimiento;

     private JLabel titulo;

      FlowLayout alineacion;


    /*****************constructores******************/
	/**
     * Constructor que inicializa los componentes de titulo
     */
	public TituloResultadosEsperadosN()
	{
        // The 45-pixel height leaves room for the 40-pixel labels, some of which use HTML to show
        // their caption on two lines.
        setPreferredSize(new Dimension(700, 45));

		codigo = new JLabel("Número", JLabel.CENTER);
        codigo.setPreferredSize(new Dimension(85,40));

        descripcion = new JLabel("Descripción ", JLabel.CENTER);
        descripcion.setPreferredSize(new Dimension(200, 40));

				tipoResultado = new JLabel("<html><center>Tipo <br> Resultado </html>", JLabel.CENTER);
				tipoResultado.setPreferredSize(new Dimension(200, 40));

        indicador = new JLabel("Indicador de logro verificable ", JLabel.CENTER);
        // For institution 20 the label is replaced by a two-line caption naming the means of
        // verification. The size is set afterwards so it applies to whichever label was kept.
        if (Formulario2004.getInstitucionId().intValue()==20)
        indicador = new JLabel("<html><center>Indicador de logro <br> y Medio de verificación </html>", JLabel.CENTER);
        indicador.setPreferredSize(new Dimension(200, 40));

			mescumplimiento = new JLabel("<html><center>Mes de cumplimiento</center></htlm>", JLabel.CENTER);
			mescumplimiento.setPreferredSize(new Dimension(90, 40));


        // The order of the add calls fixes the left-to-right order of the columns.
        add(codigo);
        add(descripcion);
        add(tipoResultado);
        add(indicador);
        add(mescumplimiento);
        setVisible(true);
	}

}
