<?xml version="1.0" encoding="ISO-8859-1"?>
<!-- Información de la convocatoria del proyecto (img/convocatoria.xml, escrito por
     renvovo.validar.ConsultarConvocatoria): la convocatoria y sus rubros, con la hoja común formulario.xslt. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
	<xsl:import href="formulario.xslt"/>
	<xsl:variable name="titulo" select="'Información de la convocatoria'"/>
</xsl:stylesheet>
